/*
 * Turns the aliyun.oss.* properties into static state when Spring constructs this bean: the bucket
 * name and one shared OSS client. Static callers of getInstance or BUCKETNAME see null until that
 * construction has happened.
 */
package com.simple.common.utils;

import com.aliyun.oss.OSSClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 阿里云OSS客户端，配置取自 aliyun.oss.*
 */
@Component
public class OssUtil
{
    public static String BUCKETNAME;

    private static OSSClient instance;

    public OssUtil(@Value("${aliyun.oss.endpoint}") String endpoint, @Value("${aliyun.oss.accessKeyId}") String accessKeyId,
            @Value("${aliyun.oss.accessKeySecret}") String accessKeySecret, @Value("${aliyun.oss.bucketName}") String bucketName)
    {
        BUCKETNAME = bucketName;
        instance = new OSSClient(endpoint, accessKeyId, accessKeySecret);
    }

    public static OSSClient getInstance()
    {
        return instance;
    }
}

/*
 * Caches the WeChat access token in the OSS object wxAccessToken/accessToken.txt, so it can be
 * read without calling WeChat. setOSSAccessToken requests a fresh token with the configured app id
 * and secret and, on a successful response, overwrites that object. getAccessToken reads the
 * object back as a UTF-8 string. The two methods share only that object key, so a read returns
 * whatever was last written, and nothing here compares the token's age with expires_in.
 */
package com.simple.system.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.oss.OSSClient;
import com.aliyun.oss.model.OSSObject;
import com.aliyun.oss.model.ObjectMetadata;
import com.simple.common.utils.OssUtil;
import com.simple.common.utils.WxApiUtil;
import com.simple.common.utils.http.HttpUtils;
import com.simple.system.service.WxInterfaceService;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class WxInterfaceServiceImpl implements WxInterfaceService {
    private static final Logger log = LoggerFactory.getLogger(WxInterfaceServiceImpl.class);

    @Value("${wx.login.secret}")
    private String secret;
    @Value("${wx.login.appid}")
    private String appId;
    @Value("${wx.login.accessToken}")
    private String accessTokenUrl;

    @Override
    public String getAccessToken() {
        // 调用OSS获取 accessToken
        OSSClient ossClient = OssUtil.getInstance();
        OSSObject ossObject = ossClient.getObject(OssUtil.BUCKETNAME, "wxAccessToken/accessToken.txt");
        InputStream objectContent = ossObject.getObjectContent();
        // try-with-resources closes the OSSObject after its content is read. An IOException is
        // logged and null is returned, so callers must handle a null token; a failure inside
        // getObject happens before this try and is not caught here.
        try (ossObject) {
            String accessToken = IOUtils.toString(objectContent, "UTF-8");
            log.info("access token loaded");
            return accessToken;
        } catch (IOException e) {
            e.printStackTrace();
            log.error("access token error: {}", e);
            return null;
        }

    }

    @Override
    public void setOSSAccessToken() {
        JSONObject jsonObject = getAccessTokenRequest(appId, secret);
        if (WxApiUtil.isWeixinRequestSuccess(jsonObject)){
            String newAccessToken = jsonObject.getString("access_token");
            // The expiry is read and discarded; it is not stored with the token.
            jsonObject.getInteger("expires_in");
            // 调用OSS写入 accessToken
            InputStream stream = IOUtils.toInputStream(newAccessToken);

            try {
                ObjectMetadata metadata = new ObjectMetadata();
                // For this in-memory stream, available() is the byte count of the token text, used
                // both as the content length and in the disposition text.
                metadata.setContentLength(stream.available());
                metadata.setCacheControl("no-cache");
                metadata.setHeader("Pragma", "no-cache");
                metadata.setContentEncoding("utf-8");
                metadata.setContentDisposition("filename/filesize=" + stream.available() + "Byte.");
                OSSClient ossClient = OssUtil.getInstance();
                ossClient.putObject(OssUtil.BUCKETNAME, "wxAccessToken/accessToken.txt", stream, metadata);
            } catch (IOException e) {
                // A failed upload is only printed, and the success log below still runs.
                e.printStackTrace();
            }
            log.info("cache accessToken done");
        }else{
            log.error("cache accessToken error: {} ",jsonObject.toJSONString());
        }
    }

    private JSONObject getAccessTokenRequest(String appid, String appsecret)
    {
        // The configured URL is a template; String.replace fills every {APPID} and {APPSECRET}
        // placeholder with the given values before the GET request.
        String requestUrl = accessTokenUrl.replace("{APPID}", appid).replace("{APPSECRET}", appsecret);
        String resp = HttpUtils.doRequest(requestUrl,"GET");
        log.info("get accessToken resp received");
        return JSONObject.parseObject(resp);
    }
}

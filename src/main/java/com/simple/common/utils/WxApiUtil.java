/*
 * A WeChat API reply counts as successful when errcode is absent or 0; any other value is a
 * failure.
 */
package com.simple.common.utils;

import com.alibaba.fastjson.JSONObject;

/**
 * 微信接口工具类
 */
public class WxApiUtil
{
    /** 无errcode或errcode为0时成功 */
    public static boolean isWeixinRequestSuccess(JSONObject json)
    {
        Integer errcode = json.getInteger("errcode");
        return errcode == null || errcode == 0;
    }
}

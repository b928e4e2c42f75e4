/*
 * Reads the WeChat access token and refreshes the copy stored in OSS.
 */
package com.simple.system.service;

/**
 * 微信接口Service接口
 */
public interface WxInterfaceService
{
    String getAccessToken();

    void setOSSAccessToken();
}

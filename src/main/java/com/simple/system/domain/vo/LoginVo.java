/*
 * Request body for device login: the serial number and a channel code.
 */
package com.simple.system.domain.vo;

import lombok.Data;

/**
 * 设备登录参数
 */
@Data
public class LoginVo
{
    private String sn;
    private String channelCode;
}

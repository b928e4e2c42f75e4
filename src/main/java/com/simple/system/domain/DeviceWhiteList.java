/*
 * A whitelisted device serial, plus the uid and time set when it first logs in.
 */
package com.simple.system.domain;

import java.util.Date;
import lombok.Data;

/**
 * 设备白名单
 */
@Data
public class DeviceWhiteList
{
    private Long id;
    private String sn;
    private Long uid;
    private Date activateTime;
}

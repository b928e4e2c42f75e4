/*
 * A user registered for a device serial number, with its channel, status and timestamps.
 */
package com.simple.system.domain;

import java.util.Date;
import lombok.Data;

/**
 * 用户
 */
@Data
public class User
{
    private Long uid;
    private String sn;
    private String channel;
    private Integer status;
    private Date createTime;
    private Date updateTime;
}

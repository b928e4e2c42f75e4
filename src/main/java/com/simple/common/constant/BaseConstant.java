package com.simple.common.constant;

/**
 * 通用常量
 */
public class BaseConstant
{
    /** 用户阅读锁的key前缀 */
    public static final String USER_REDIS_LOCK_KEY = "user:read:lock:";
}

/*
 * Provides a Redis lock. lock writes the key only if it is absent, with an expiry in seconds, and
 * reports whether the write happened; unLock deletes the key.
 */
package com.simple.common.utils;

import java.util.concurrent.TimeUnit;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis分布式锁
 */
@Component
public class RedisHelper
{
    @Autowired
    private StringRedisTemplate redisTemplate;

    /** 不存在时设置并过期，设置成功返回true */
    public boolean lock(String key, String value, Long seconds)
    {
        // Boolean.TRUE.equals turns a null reply into false.
        return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(key, value, seconds, TimeUnit.SECONDS));
    }

    public void unLock(String key)
    {
        redisTemplate.delete(key);
    }
}

/*
 * Returns the current time, or today as a yyyyMMdd string; each call makes a new formatter because
 * SimpleDateFormat is not thread-safe.
 */
package com.simple.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class DateUtils
{
    public static Date getNowDate()
    {
        return new Date();
    }

    /** 今天，yyyyMMdd */
    public static String dateTime()
    {
        return new SimpleDateFormat("yyyyMMdd").format(getNowDate());
    }
}

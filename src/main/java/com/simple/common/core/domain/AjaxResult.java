/*
 * Builds the reply map of code, msg and data. data is added only when it is non-null, so a missing
 * record serializes with no data key at all. success uses code 200 and error uses code 500.
 */
package com.simple.common.core.domain;

import java.util.HashMap;

/**
 * 操作消息提醒：{code, msg, data}
 */
public class AjaxResult extends HashMap<String, Object>
{
    public AjaxResult(int code, String msg, Object data)
    {
        put("code", code);
        put("msg", msg);
        if (data != null)
        {
            put("data", data);
        }
    }

    public static AjaxResult success()
    {
        return success(null);
    }

    public static AjaxResult success(Object data)
    {
        return new AjaxResult(200, "操作成功", data);
    }

    public static AjaxResult error()
    {
        return error("操作失败");
    }

    public static AjaxResult error(String msg)
    {
        return new AjaxResult(500, msg, null);
    }
}

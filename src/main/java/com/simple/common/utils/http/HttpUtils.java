/*
 * Sends a request with no body through HttpURLConnection and returns the response body decoded as
 * UTF-8. I/O failures surface as UncheckedIOException, including a 4xx or 5xx status, for which
 * getInputStream throws.
 */
package com.simple.common.utils.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP请求工具类
 */
public class HttpUtils
{
    /** 发送请求，返回响应体 */
    public static String doRequest(String url, String method)
    {
        try
        {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            try (InputStream in = conn.getInputStream())
            {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}

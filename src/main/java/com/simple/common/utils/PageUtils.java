/*
 * Starts PageHelper paging from the current request's pageNum and pageSize, then wraps a query
 * result as TableDataInfo. startPage needs a request-bound thread and must run right before the
 * mapper query it should page.
 */
package com.simple.common.utils;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.simple.common.core.page.TableDataInfo;
import jakarta.servlet.http.HttpServletRequest;
import java.util.List;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 分页工具类：按请求参数 pageNum、pageSize 分页
 */
public class PageUtils
{
    public static void startPage()
    {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        String pageNum = request.getParameter("pageNum");
        String pageSize = request.getParameter("pageSize");
        // Both parameters are needed, otherwise the query runs unpaged; a non-numeric value throws
        // NumberFormatException.
        if (pageNum != null && pageSize != null)
        {
            PageHelper.startPage(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        }
    }

    public static TableDataInfo getDataTable(List<?> list)
    {
        TableDataInfo data = new TableDataInfo();
        data.setCode(200);
        data.setMsg("查询成功");
        data.setRows(list);
        // PageInfo reads the full match count from a PageHelper page; for an unpaged list the
        // total is just its size.
        data.setTotal(new PageInfo<>(list).getTotal());
        return data;
    }
}

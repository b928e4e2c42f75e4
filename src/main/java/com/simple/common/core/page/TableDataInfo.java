/*
 * One page of rows with the total match count, a status code and a message.
 */
package com.simple.common.core.page;

import java.util.List;
import lombok.Data;

/**
 * 表格分页数据
 */
@Data
public class TableDataInfo
{
    private long total;
    private List<?> rows;
    private int code;
    private String msg;
}

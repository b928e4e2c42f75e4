/*
 * Links one category id to one ware id, with creation and update times.
 */
package com.simple.system.domain;

import java.util.Date;
import lombok.Data;

/**
 * 分类课件
 */
@Data
public class CategoryWare
{
    private Long id;
    private Long categoryId;
    private Long wareId;
    private Date createTime;
    private Date updateTime;
}

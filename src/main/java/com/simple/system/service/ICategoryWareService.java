/*
 * Declares category-ware operations. list returns a finished AjaxResult, so the implementation
 * decides the shape of the paged reply; the rest return an entity or an affected-row count.
 */
package com.simple.system.service;

import com.simple.common.core.domain.AjaxResult;
import com.simple.system.domain.CategoryWare;

/**
 * 分类课件Service接口
 */
public interface ICategoryWareService
{
    CategoryWare selectCategoryWareById(Long id);

    AjaxResult selectCategoryWareList(CategoryWare categoryWare);

    int insertCategoryWare(CategoryWare categoryWare);

    int updateCategoryWare(CategoryWare categoryWare);

    int deleteCategoryWareByIds(Long[] ids);

    int deleteCategoryWareById(Long id);
}

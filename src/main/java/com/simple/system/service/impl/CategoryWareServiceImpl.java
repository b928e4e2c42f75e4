/*
 * Handles create, read, update and delete of category-to-courseware link records through
 * CategoryWareMapper, and stamps create and update times before writes. The list query pages the
 * link rows and collects their ware ids. It then loads those wares in one batch through WareMapper
 * and swaps the page's rows for the matching Ware objects. Callers receive wares in link order,
 * while the paging totals still come from the link query.
 */
package com.simple.system.service.impl;

import com.simple.common.core.domain.AjaxResult;
import com.simple.common.core.page.TableDataInfo;
import com.simple.common.utils.DateUtils;
import com.simple.common.utils.PageUtils;
import com.simple.system.domain.CategoryWare;
import com.simple.system.domain.Ware;
import com.simple.system.mapper.CategoryWareMapper;
import com.simple.system.mapper.WareMapper;
import com.simple.system.service.ICategoryWareService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 分类课件Service业务层处理
 *
 */
@Service
public class CategoryWareServiceImpl implements ICategoryWareService
{
    @Autowired
    private CategoryWareMapper categoryWareMapper;

    @Autowired
    private WareMapper wareMapper;

    /**
     * 查询分类课件
     *
     * @param id 分类课件主键
     * @return 分类课件
     */
    @Override
    public CategoryWare selectCategoryWareById(Long id)
    {
        return categoryWareMapper.selectCategoryWareById(id);
    }

    /**
     * 查询分类课件列表
     *
     * @param categoryWare 分类课件
     * @return 分类课件
     */
    @Override
    public AjaxResult selectCategoryWareList(CategoryWare categoryWare)
    {
        List<Ware> wareList = new ArrayList<>();
        // Paging is set up right before the link query, and the table is built from that query's
        // result, so total and page info describe link rows, not wares.
        PageUtils.startPage();
        List<CategoryWare> categoryWares = categoryWareMapper.selectCategoryWareList(categoryWare);
        TableDataInfo dataTable = PageUtils.getDataTable(categoryWares);
        List<Long> wareIdList = new ArrayList<>();
        // Adds one id per link row, duplicates included. The batch ware query runs only when the
        // page is non-empty; otherwise the rows stay as the empty link list.
        categoryWares.stream().forEach(r-> wareIdList.add(r.getWareId()));
        if (CollectionUtils.isNotEmpty(wareIdList)){
            List<Ware> wares = wareMapper.selectWareByIds(wareIdList);
            // Indexes wares by id for lookup. Collectors.toMap throws IllegalStateException if two
            // returned wares share an id.
            Map<Long, Ware> wareMap = wares.stream().collect(Collectors.toMap(Ware::getId, obj -> obj));
            for (CategoryWare cw: categoryWares){
                // Keeps link order and length. Links to wares 7, 3, 7 give wares 7, 3, 7, and a
                // link whose ware was not returned adds a null element.
                wareList.add(wareMap.get(cw.getWareId()));
            }
            // Rows become Ware objects instead of CategoryWare, so callers of this list read ware
            // fields.
            dataTable.setRows(wareList);
        }
        return AjaxResult.success(dataTable);
    }

    /**
     * 新增分类课件
     *
     * @param categoryWare 分类课件
     * @return 结果
     */
    @Override
    public int insertCategoryWare(CategoryWare categoryWare)
    {
        categoryWare.setCreateTime(DateUtils.getNowDate());
        return categoryWareMapper.insertCategoryWare(categoryWare);
    }

    /**
     * 修改分类课件
     *
     * @param categoryWare 分类课件
     * @return 结果
     */
    @Override
    public int updateCategoryWare(CategoryWare categoryWare)
    {
        // Only the update time is stamped here; insert stamps only the create time.
        categoryWare.setUpdateTime(DateUtils.getNowDate());
        return categoryWareMapper.updateCategoryWare(categoryWare);
    }

    /**
     * 批量删除分类课件
     *
     * @param ids 需要删除的分类课件主键
     * @return 结果
     */
    @Override
    public int deleteCategoryWareByIds(Long[] ids)
    {
        return categoryWareMapper.deleteCategoryWareByIds(ids);
    }

    /**
     * 删除分类课件信息
     *
     * @param id 分类课件主键
     * @return 结果
     */
    @Override
    public int deleteCategoryWareById(Long id)
    {
        return categoryWareMapper.deleteCategoryWareById(id);
    }
}

/*
 * Exposes category-ware CRUD under /system/categoryWare through ICategoryWareService. list passes
 * the service's AjaxResult through unchanged, so paging and the {total, rows} shape come from the
 * service. The other routes wrap a record or a count in success.
 */
package com.simple.system.controller;

import com.simple.common.core.domain.AjaxResult;
import com.simple.system.domain.CategoryWare;
import com.simple.system.service.ICategoryWareService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.*;

/**
 * 分类课件Controller
 */
@RestController
@RequestMapping("/system/categoryWare")
public class CategoryWareController
{
    @Autowired
    private ICategoryWareService categoryWareService;

    @GetMapping("/list")
    public AjaxResult list(CategoryWare categoryWare)
    {
        return categoryWareService.selectCategoryWareList(categoryWare);
    }

    @GetMapping("/{id}")
    public AjaxResult getInfo(@PathVariable Long id)
    {
        return AjaxResult.success(categoryWareService.selectCategoryWareById(id));
    }

    @PostMapping
    public AjaxResult add(@RequestBody CategoryWare categoryWare)
    {
        categoryWareService.insertCategoryWare(categoryWare);
        // Returns the request object, which carries the generated id after the insert.
        return AjaxResult.success(categoryWare);
    }

    @PutMapping
    public AjaxResult edit(@RequestBody CategoryWare categoryWare)
    {
        return AjaxResult.success(categoryWareService.updateCategoryWare(categoryWare));
    }

    /**
     * A comma-separated path such as /1,2,3 binds to the array [1, 2, 3].
     */
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        return AjaxResult.success(categoryWareService.deleteCategoryWareByIds(ids));
    }
}

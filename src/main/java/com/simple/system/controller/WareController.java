/*
 * Offers courseware CRUD under /system/ware via IWareService, wrapping every result in
 * AjaxResult.success.
 */
package com.simple.system.controller;

import com.simple.common.core.domain.AjaxResult;
import com.simple.system.domain.Ware;
import com.simple.system.service.IWareService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.*;

/**
 * 课件Controller
 */
@RestController
@RequestMapping("/system/ware")
public class WareController
{
    @Autowired
    private IWareService wareService;

    @GetMapping("/list")
    public AjaxResult list(Ware ware)
    {
        // The filtered list goes into data whole, with no {total, rows} wrapper.
        return AjaxResult.success(wareService.selectWareList(ware));
    }

    @GetMapping("/{id}")
    public AjaxResult getInfo(@PathVariable Long id)
    {
        return AjaxResult.success(wareService.selectWareById(id));
    }

    @PostMapping
    public AjaxResult add(@RequestBody Ware ware)
    {
        wareService.insertWare(ware);
        // Returns the body, which holds the generated id after the insert.
        return AjaxResult.success(ware);
    }

    @PutMapping
    public AjaxResult edit(@RequestBody Ware ware)
    {
        // data is the count the service returns, which the tests expect to be 1 for an existing
        // ware.
        return AjaxResult.success(wareService.updateWare(ware));
    }

    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        return AjaxResult.success(wareService.deleteWareByIds(ids));
    }
}

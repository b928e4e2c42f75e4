/*
 * Serves CRUD for whitelisted device serial numbers under /system/whiteList via
 * IDeviceWhiteListService, wrapping every result in AjaxResult.success. Its list route puts the
 * whole filtered list in data as an array, without the {total, rows} page wrapper.
 */
package com.simple.system.controller;

import com.simple.common.core.domain.AjaxResult;
import com.simple.system.domain.DeviceWhiteList;
import com.simple.system.service.IDeviceWhiteListService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.*;

/**
 * 设备白名单Controller
 */
@RestController
@RequestMapping("/system/whiteList")
public class DeviceWhiteListController
{
    @Autowired
    private IDeviceWhiteListService deviceWhiteListService;

    @GetMapping("/list")
    public AjaxResult list(DeviceWhiteList deviceWhiteList)
    {
        return AjaxResult.success(deviceWhiteListService.selectDeviceWhiteListList(deviceWhiteList));
    }

    @GetMapping("/{id}")
    public AjaxResult getInfo(@PathVariable Long id)
    {
        // An unknown id gives a reply with no data key, because AjaxResult drops null data.
        return AjaxResult.success(deviceWhiteListService.selectDeviceWhiteListById(id));
    }

    @PostMapping
    public AjaxResult add(@RequestBody DeviceWhiteList deviceWhiteList)
    {
        deviceWhiteListService.insertDeviceWhiteList(deviceWhiteList);
        return AjaxResult.success(deviceWhiteList);
    }

    @PutMapping
    public AjaxResult edit(@RequestBody DeviceWhiteList deviceWhiteList)
    {
        // data is the count the service returns; the tests expect 1 for an existing id.
        return AjaxResult.success(deviceWhiteListService.updateDeviceWhiteList(deviceWhiteList));
    }

    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        return AjaxResult.success(deviceWhiteListService.deleteDeviceWhiteListByIds(ids));
    }
}

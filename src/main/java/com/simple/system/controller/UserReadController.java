/*
 * Handles user readings under /system/userRead through IUserReadService. list and add return the
 * service's AjaxResult unchanged. list gives a {total, rows} page whose rows embed their ware, and
 * add may give an error such as a missing assessment or ware.
 */
package com.simple.system.controller;

import com.simple.common.core.domain.AjaxResult;
import com.simple.system.domain.UserRead;
import com.simple.system.service.IUserReadService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.*;

/**
 * 用户阅读Controller
 */
@RestController
@RequestMapping("/system/userRead")
public class UserReadController
{
    @Autowired
    private IUserReadService userReadService;

    @GetMapping("/list")
    public AjaxResult list(UserRead userRead)
    {
        return userReadService.selectUserReadList(userRead);
    }

    @GetMapping("/{id}")
    public AjaxResult getInfo(@PathVariable Long id)
    {
        return AjaxResult.success(userReadService.selectUserReadById(id));
    }

    @PostMapping
    public AjaxResult add(@RequestBody UserRead userRead)
    {
        // The body may embed a userReadAssessment, which is saved along with the reading.
        return userReadService.insertUserRead(userRead);
    }

    @PutMapping
    public AjaxResult edit(@RequestBody UserRead userRead)
    {
        return AjaxResult.success(userReadService.updateUserRead(userRead));
    }

    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        return AjaxResult.success(userReadService.deleteUserReadByIds(ids));
    }
}

/*
 * Serves user CRUD under /system/user plus device login at /user/deviceLogin, all through
 * IUserService. Users are keyed by uid, so path variables and bulk deletes take uids.
 */
package com.simple.system.controller;

import com.simple.common.core.domain.AjaxResult;
import com.simple.system.domain.User;
import com.simple.system.domain.vo.LoginVo;
import com.simple.system.service.IUserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.*;

/**
 * 用户Controller
 */
@RestController
public class UserController
{
    @Autowired
    private IUserService userService;

    @GetMapping("/system/user/list")
    public AjaxResult list(User user)
    {
        return AjaxResult.success(userService.selectUserList(user));
    }

    @GetMapping("/system/user/{uid}")
    public AjaxResult getInfo(@PathVariable Long uid)
    {
        return AjaxResult.success(userService.selectUserByUid(uid));
    }

    @PostMapping("/system/user")
    public AjaxResult add(@RequestBody User user)
    {
        userService.insertUser(user);
        // Returns the body, which now holds the generated uid.
        return AjaxResult.success(user);
    }

    @PutMapping("/system/user")
    public AjaxResult edit(@RequestBody User user)
    {
        return AjaxResult.success(userService.updateUser(user));
    }

    @DeleteMapping("/system/user/{uids}")
    public AjaxResult remove(@PathVariable Long[] uids)
    {
        return AjaxResult.success(userService.deleteUserByUids(uids));
    }

    /** 设备登录，白名单内的设备自动注册 */
    @PostMapping("/user/deviceLogin")
    public AjaxResult deviceLogin(@RequestBody LoginVo loginVo)
    {
        // The service builds the whole reply. The tests expect an sn that is not whitelisted to
        // get code 200 with no data, and a whitelisted sn to get the same user on every login.
        return userService.deviceLoginOrRegist(loginVo);
    }
}

/*
 * Logs in or auto-registers a device by serial number and provides plain user create, read, update
 * and delete through UserMapper. For a known serial, deviceLoginOrRegist returns the existing
 * user. Otherwise, if the serial is on the device whitelist, it inserts a new user with status 0
 * and marks the whitelist entry as activated and bound to that user's uid. A serial that is
 * neither registered nor whitelisted gets a success result with no user.
 */
package com.simple.system.service.impl;

import com.simple.common.core.domain.AjaxResult;
import com.simple.common.utils.DateUtils;
import com.simple.system.domain.DeviceWhiteList;
import com.simple.system.domain.User;
import com.simple.system.domain.vo.LoginVo;
import com.simple.system.mapper.DeviceWhiteListMapper;
import com.simple.system.mapper.UserMapper;
import com.simple.system.service.IUserService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户Service业务层处理
 *
 */
@Service
public class UserServiceImpl implements IUserService
{
    @Autowired
    private UserMapper userMapper;

    @Autowired
    private DeviceWhiteListMapper deviceWhiteListMapper;

    @Override
    public AjaxResult deviceLoginOrRegist(LoginVo loginVo) {
        User user = userMapper.selectUserBySn(loginVo.getSn());
        // A known serial logs in without consulting the whitelist, so removing a whitelist entry
        // does not block a device that is already registered.
        if (user != null) {
            //登陆
            return AjaxResult.success(user);
        }

        DeviceWhiteList deviceWhiteList = deviceWhiteListMapper.selectDeviceWhiteListBySn(loginVo.getSn());
        if (deviceWhiteList != null) {
            //自动注册
            user = new User();
            user.setChannel(loginVo.getChannelCode());
            user.setSn(loginVo.getSn());
            user.setCreateTime(new Date());
            user.setStatus(0);

            // user.getUid() is read right after this insert to bind the whitelist entry, so the
            // insert must populate it.
            userMapper.insertUser(user);

            deviceWhiteList.setActivateTime(new Date());
            deviceWhiteList.setUid(user.getUid());
            // Writes the activation time and the uid back to the whitelist row that matched the
            // serial.
            deviceWhiteListMapper.updateDeviceWhiteList(deviceWhiteList);
            return AjaxResult.success(user);
        }
        // Same success status as a login but with no data, so callers must check the payload to
        // tell a rejected device from a logged-in one.
        return AjaxResult.success();
    }

    /**
     * 查询用户
     *
     * @param uid 用户主键
     * @return 用户
     */
    @Override
    public User selectUserByUid(Long uid)
    {
        return userMapper.selectUserByUid(uid);
    }

    /**
     * 查询用户列表
     *
     * @param user 用户
     * @return 用户
     */
    @Override
    public List<User> selectUserList(User user)
    {
        return userMapper.selectUserList(user);
    }

    /**
     * 新增用户
     *
     * @param user 用户
     * @return 结果
     */
    @Override
    public int insertUser(User user)
    {
        user.setCreateTime(DateUtils.getNowDate());
        return userMapper.insertUser(user);
    }

    /**
     * 修改用户
     *
     * @param user 用户
     * @return 结果
     */
    @Override
    public int updateUser(User user)
    {
        user.setUpdateTime(DateUtils.getNowDate());
        return userMapper.updateUser(user);
    }

    /**
     * 批量删除用户
     *
     * @param uids 需要删除的用户主键
     * @return 结果
     */
    @Override
    public int deleteUserByUids(Long[] uids)
    {
        return userMapper.deleteUserByUids(uids);
    }

    /**
     * 删除用户信息
     *
     * @param uid 用户主键
     * @return 结果
     */
    @Override
    public int deleteUserByUid(Long uid)
    {
        return userMapper.deleteUserByUid(uid);
    }
}

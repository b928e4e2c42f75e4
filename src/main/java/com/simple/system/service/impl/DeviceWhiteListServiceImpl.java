/*
 * Forwards each device-whitelist query, insert, update and delete straight to
 * DeviceWhiteListMapper with no checks or changes, so each method's result is the mapper's return
 * value. Unlike the other services here, insert and update set no create or update time, so any
 * such values must already be on the object passed in.
 */
package com.simple.system.service.impl;

import com.simple.system.domain.DeviceWhiteList;
import com.simple.system.mapper.DeviceWhiteListMapper;
import com.simple.system.service.IDeviceWhiteListService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 设备白名单Service业务层处理
 *
 */
@Service
public class DeviceWhiteListServiceImpl implements IDeviceWhiteListService
{
    /**
     * UserServiceImpl holds its own reference to the same mapper type and uses it to look up
     * entries by serial number and mark them activated.
     */
    @Autowired
    private DeviceWhiteListMapper deviceWhiteListMapper;

    /**
     * 查询设备白名单
     *
     * @param id 设备白名单主键
     * @return 设备白名单
     */
    @Override
    public DeviceWhiteList selectDeviceWhiteListById(Long id)
    {
        return deviceWhiteListMapper.selectDeviceWhiteListById(id);
    }

    /**
     * 查询设备白名单列表
     *
     * @param deviceWhiteList 设备白名单
     * @return 设备白名单
     */
    @Override
    public List<DeviceWhiteList> selectDeviceWhiteListList(DeviceWhiteList deviceWhiteList)
    {
        return deviceWhiteListMapper.selectDeviceWhiteListList(deviceWhiteList);
    }

    /**
     * 新增设备白名单
     *
     * @param deviceWhiteList 设备白名单
     * @return 结果
     */
    @Override
    public int insertDeviceWhiteList(DeviceWhiteList deviceWhiteList)
    {

        // The returned int is the mapper's count, passed through unchanged; the entry is not
        // validated here.
        return deviceWhiteListMapper.insertDeviceWhiteList(deviceWhiteList);
    }

    /**
     * 修改设备白名单
     *
     * @param deviceWhiteList 设备白名单
     * @return 结果
     */
    @Override
    public int updateDeviceWhiteList(DeviceWhiteList deviceWhiteList)
    {
        return deviceWhiteListMapper.updateDeviceWhiteList(deviceWhiteList);
    }

    /**
     * 批量删除设备白名单
     *
     * @param ids 需要删除的设备白名单主键
     * @return 结果
     */
    @Override
    public int deleteDeviceWhiteListByIds(Long[] ids)
    {
        return deviceWhiteListMapper.deleteDeviceWhiteListByIds(ids);
    }

    /**
     * 删除设备白名单信息
     *
     * @param id 设备白名单主键
     * @return 结果
     */
    @Override
    public int deleteDeviceWhiteListById(Long id)
    {
        return deviceWhiteListMapper.deleteDeviceWhiteListById(id);
    }
}

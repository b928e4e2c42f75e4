/*
 * Declares whitelist operations that return entities, lists or affected-row counts, with deletes
 * by one id or by an id array.
 */
package com.simple.system.service;

import com.simple.system.domain.DeviceWhiteList;
import java.util.List;

/**
 * 设备白名单Service接口
 */
public interface IDeviceWhiteListService
{
    DeviceWhiteList selectDeviceWhiteListById(Long id);

    List<DeviceWhiteList> selectDeviceWhiteListList(DeviceWhiteList deviceWhiteList);

    int insertDeviceWhiteList(DeviceWhiteList deviceWhiteList);

    int updateDeviceWhiteList(DeviceWhiteList deviceWhiteList);

    int deleteDeviceWhiteListByIds(Long[] ids);

    int deleteDeviceWhiteListById(Long id);
}

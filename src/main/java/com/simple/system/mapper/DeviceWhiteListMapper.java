/*
 * Maps device_white_list rows to DeviceWhiteList with annotation SQL. Besides the usual id lookup,
 * filtered list, insert with generated id, partial update and deletes, it adds a lookup by serial
 * number.
 */
package com.simple.system.mapper;

import com.simple.system.domain.DeviceWhiteList;
import java.util.List;
import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 设备白名单Mapper
 */
public interface DeviceWhiteListMapper
{
    @Select("select * from device_white_list where id = #{id}")
    DeviceWhiteList selectDeviceWhiteListById(Long id);

    /**
     * Returns one row; if several rows share the sn, MyBatis throws TooManyResultsException.
     */
    @Select("select * from device_white_list where sn = #{sn}")
    DeviceWhiteList selectDeviceWhiteListBySn(String sn);

    @Select("<script>select * from device_white_list <where><if test='sn != null'>sn = #{sn}</if><if test='uid != null'> and uid = #{uid}</if></where></script>")
    List<DeviceWhiteList> selectDeviceWhiteListList(DeviceWhiteList deviceWhiteList);

    @Insert("insert into device_white_list (sn, uid, activate_time) values (#{sn}, #{uid}, #{activateTime})")
    @Options(useGeneratedKeys = true, keyProperty = "id")
    int insertDeviceWhiteList(DeviceWhiteList deviceWhiteList);

    /**
     * Fields left null keep their stored values; for example, setting only uid and activateTime
     * leaves sn as it was.
     */
    @Update("update device_white_list set sn = ifnull(#{sn}, sn), uid = ifnull(#{uid}, uid), activate_time = ifnull(#{activateTime}, activate_time) where id = #{id}")
    int updateDeviceWhiteList(DeviceWhiteList deviceWhiteList);

    /**
     * MyBatis names a lone array parameter array; an empty array renders in (), and the statement
     * fails.
     */
    @Delete("<script>delete from device_white_list where id in <foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    int deleteDeviceWhiteListByIds(Long[] ids);

    @Delete("delete from device_white_list where id = #{id}")
    int deleteDeviceWhiteListById(Long id);
}

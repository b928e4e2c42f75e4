/*
 * Maps user rows to User with annotation SQL keyed by uid. It covers lookups by sn or uid, a
 * filtered list, an insert with generated uid, a partial update and deletes.
 */
package com.simple.system.mapper;

import com.simple.system.domain.User;
import java.util.List;
import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 用户Mapper
 */
public interface UserMapper
{
    /**
     * Expects at most one user per sn; a second match makes MyBatis throw TooManyResultsException.
     */
    @Select("select * from user where sn = #{sn}")
    User selectUserBySn(String sn);

    @Select("select * from user where uid = #{uid}")
    User selectUserByUid(Long uid);

    @Select("<script>select * from user <where><if test='sn != null'>sn = #{sn}</if><if test='channel != null'> and channel = #{channel}</if>"
            + "<if test='status != null'> and status = #{status}</if></where></script>")
    List<User> selectUserList(User user);

    /**
     * keyProperty uid writes the generated key into the object's uid field.
     */
    @Insert("insert into user (sn, channel, status, create_time) values (#{sn}, #{channel}, #{status}, #{createTime})")
    @Options(useGeneratedKeys = true, keyProperty = "uid")
    int insertUser(User user);

    /**
     * update_time changes only when the caller sets updateTime; the SQL does not stamp it.
     */
    @Update("update user set sn = ifnull(#{sn}, sn), channel = ifnull(#{channel}, channel), status = ifnull(#{status}, status), "
            + "update_time = ifnull(#{updateTime}, update_time) where uid = #{uid}")
    int updateUser(User user);

    @Delete("<script>delete from user where uid in <foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    int deleteUserByUids(Long[] uids);

    @Delete("delete from user where uid = #{uid}")
    int deleteUserByUid(Long uid);
}

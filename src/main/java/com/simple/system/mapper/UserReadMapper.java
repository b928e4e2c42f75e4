/*
 * Maps user_read rows to UserRead with annotation SQL: an id lookup, a filtered newest-first list,
 * an insert with generated id, a partial update and deletes. The nested ware and
 * userReadAssessment fields are never written by these statements.
 */
package com.simple.system.mapper;

import com.simple.system.domain.UserRead;
import java.util.List;
import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 用户阅读Mapper
 */
public interface UserReadMapper
{
    @Select("select * from user_read where id = #{id}")
    UserRead selectUserReadById(Long id);

    /**
     * order by id desc puts the newest reading first, so page 1 with size 1 gives the latest one;
     * all four filters are optional.
     */
    @Select("<script>select * from user_read <where><if test='uid != null'>uid = #{uid}</if><if test='wareId != null'> and ware_id = #{wareId}</if>"
            + "<if test='type != null'> and type = #{type}</if><if test='status != null'> and status = #{status}</if></where> order by id desc</script>")
    List<UserRead> selectUserReadList(UserRead userRead);

    @Insert("insert into user_read (uid, ware_id, type, audio, url, status, score, create_time) "
            + "values (#{uid}, #{wareId}, #{type}, #{audio}, #{url}, #{status}, #{score}, #{createTime})")
    @Options(useGeneratedKeys = true, keyProperty = "id")
    int insertUserRead(UserRead userRead);

    /**
     * Any null field keeps its value, so a score-only update leaves audio and url untouched.
     */
    @Update("update user_read set uid = ifnull(#{uid}, uid), ware_id = ifnull(#{wareId}, ware_id), type = ifnull(#{type}, type), audio = ifnull(#{audio}, audio), "
            + "url = ifnull(#{url}, url), status = ifnull(#{status}, status), score = ifnull(#{score}, score), update_time = ifnull(#{updateTime}, update_time) where id = #{id}")
    int updateUserRead(UserRead userRead);

    @Delete("<script>delete from user_read where id in <foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    int deleteUserReadByIds(Long[] ids);

    @Delete("delete from user_read where id = #{id}")
    int deleteUserReadById(Long id);
}

/*
 * Maps user_read_assessment rows to UserReadAssessment with annotation SQL. It covers an id
 * lookup, a list filtered by uid and userReadId, an insert with generated id, a partial update and
 * deletes by id or array.
 */
package com.simple.system.mapper;

import com.simple.system.domain.UserReadAssessment;
import java.util.List;
import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 阅读评分Mapper
 */
public interface UserReadAssessmentMapper
{
    @Select("select * from user_read_assessment where id = #{id}")
    UserReadAssessment selectUserReadAssessmentById(Long id);

    /**
     * Both filters are optional. With neither set, every assessment is returned; with both set,
     * only one user's assessments of one reading.
     */
    @Select("<script>select * from user_read_assessment <where><if test='uid != null'>uid = #{uid}</if><if test='userReadId != null'> and user_read_id = #{userReadId}</if></where></script>")
    List<UserReadAssessment> selectUserReadAssessmentList(UserReadAssessment userReadAssessment);

    /**
     * create_time is taken from the object's createTime, not set by the SQL.
     */
    @Insert("insert into user_read_assessment (uid, user_read_id, score, speed, complete, accuracy, intonation, create_time) "
            + "values (#{uid}, #{userReadId}, #{score}, #{speed}, #{complete}, #{accuracy}, #{intonation}, #{createTime})")
    @Options(useGeneratedKeys = true, keyProperty = "id")
    int insertUserReadAssessment(UserReadAssessment userReadAssessment);

    /**
     * Each null field keeps its stored value. The update touches no time column, so no change time
     * is recorded.
     */
    @Update("update user_read_assessment set uid = ifnull(#{uid}, uid), user_read_id = ifnull(#{userReadId}, user_read_id), score = ifnull(#{score}, score), "
            + "speed = ifnull(#{speed}, speed), complete = ifnull(#{complete}, complete), accuracy = ifnull(#{accuracy}, accuracy), intonation = ifnull(#{intonation}, intonation) where id = #{id}")
    int updateUserReadAssessment(UserReadAssessment userReadAssessment);

    @Delete("<script>delete from user_read_assessment where id in <foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    int deleteUserReadAssessmentByIds(Long[] ids);

    @Delete("delete from user_read_assessment where id = #{id}")
    int deleteUserReadAssessmentById(Long id);
}

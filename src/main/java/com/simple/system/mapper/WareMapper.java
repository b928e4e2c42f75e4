/*
 * Maps ware rows to Ware with annotation SQL. It covers lookups by one id, by a list of ids and by
 * optional filters, an insert with generated id, a partial update and deletes.
 */
package com.simple.system.mapper;

import com.simple.system.domain.Ware;
import java.util.List;
import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 课件Mapper
 */
public interface WareMapper
{
    @Select("select * from ware where id = #{id}")
    Ware selectWareById(Long id);

    /**
     * collection='list' is the MyBatis name for a lone List parameter. The list must not be empty,
     * because in () fails.
     */
    @Select("<script>select * from ware where id in <foreach collection='list' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    List<Ware> selectWareByIds(List<Long> ids);

    @Select("<script>select * from ware <where><if test='type != null'>type = #{type}</if><if test='businessType != null'> and business_type = #{businessType}</if></where></script>")
    List<Ware> selectWareList(Ware ware);

    /**
     * read_count is not inserted, so a new ware starts at the column default.
     */
    @Insert("insert into ware (type, business_type, origin_video, create_time) values (#{type}, #{businessType}, #{originVideo}, #{createTime})")
    @Options(useGeneratedKeys = true, keyProperty = "id")
    int insertWare(Ware ware);

    /**
     * readCount can be set here; null fields keep their stored values.
     */
    @Update("update ware set type = ifnull(#{type}, type), business_type = ifnull(#{businessType}, business_type), origin_video = ifnull(#{originVideo}, origin_video), "
            + "read_count = ifnull(#{readCount}, read_count), update_time = ifnull(#{updateTime}, update_time) where id = #{id}")
    int updateWare(Ware ware);

    @Delete("<script>delete from ware where id in <foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    int deleteWareByIds(Long[] ids);

    @Delete("delete from ware where id = #{id}")
    int deleteWareById(Long id);
}

/*
 * Maps category_ware rows to CategoryWare with annotation SQL. It covers lookups by id or by
 * optional filters, inserts that write the generated id back, updates of non-null fields, and
 * deletes by one id or an array.
 */
package com.simple.system.mapper;

import com.simple.system.domain.CategoryWare;
import java.util.List;
import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 分类课件Mapper
 */
public interface CategoryWareMapper
{
    @Select("select * from category_ware where id = #{id}")
    CategoryWare selectCategoryWareById(Long id);

    /**
     * <where> strips a leading and, so a wareId-only filter reads where ware_id = ?, and no
     * filters return every row.
     */
    @Select("<script>select * from category_ware <where><if test='categoryId != null'>category_id = #{categoryId}</if><if test='wareId != null'> and ware_id = #{wareId}</if></where></script>")
    List<CategoryWare> selectCategoryWareList(CategoryWare categoryWare);

    @Insert("insert into category_ware (category_id, ware_id, create_time) values (#{categoryId}, #{wareId}, #{createTime})")
    @Options(useGeneratedKeys = true, keyProperty = "id")
    int insertCategoryWare(CategoryWare categoryWare);

    /**
     * ifnull keeps each column whose field is null, so a partial object cannot clear a value.
     */
    @Update("update category_ware set category_id = ifnull(#{categoryId}, category_id), ware_id = ifnull(#{wareId}, ware_id), update_time = ifnull(#{updateTime}, update_time) where id = #{id}")
    int updateCategoryWare(CategoryWare categoryWare);

    @Delete("<script>delete from category_ware where id in <foreach collection='array' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    int deleteCategoryWareByIds(Long[] ids);

    @Delete("delete from category_ware where id = #{id}")
    int deleteCategoryWareById(Long id);
}

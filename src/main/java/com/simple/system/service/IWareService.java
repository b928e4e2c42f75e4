/*
 * Declares courseware operations that return entities, lists or affected-row counts.
 */
package com.simple.system.service;

import com.simple.system.domain.Ware;
import java.util.List;

/**
 * 课件Service接口
 */
public interface IWareService
{
    Ware selectWareById(Long id);

    List<Ware> selectWareList(Ware ware);

    int insertWare(Ware ware);

    int updateWare(Ware ware);

    int deleteWareByIds(Long[] ids);

    int deleteWareById(Long id);
}

package com.simple.system.service.impl;

import com.simple.common.utils.DateUtils;
import com.simple.system.domain.Ware;
import com.simple.system.mapper.WareMapper;
import com.simple.system.service.IWareService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 课件Service业务层处理
 *
 */
@Service
public class WareServiceImpl implements IWareService
{
    @Autowired
    private WareMapper wareMapper;

    /**
     * 查询课件
     *
     * @param id 课件主键
     * @return 课件
     */
    @Override
    public Ware selectWareById(Long id)
    {
        return wareMapper.selectWareById(id);
    }

    /**
     * 查询课件列表
     *
     * @param ware 课件
     * @return 课件
     */
    @Override
    public List<Ware> selectWareList(Ware ware)
    {
        return wareMapper.selectWareList(ware);
    }

    /**
     * 新增课件
     *
     * @param ware 课件
     * @return 结果
     */
    @Override
    public int insertWare(Ware ware)
    {
        ware.setCreateTime(DateUtils.getNowDate());
        return wareMapper.insertWare(ware);
    }

    /**
     * 修改课件
     *
     * @param ware 课件
     * @return 结果
     */
    @Override
    public int updateWare(Ware ware)
    {
        ware.setUpdateTime(DateUtils.getNowDate());
        return wareMapper.updateWare(ware);
    }

    /**
     * 批量删除课件
     *
     * @param ids 需要删除的课件主键
     * @return 结果
     */
    @Override
    public int deleteWareByIds(Long[] ids)
    {
        return wareMapper.deleteWareByIds(ids);
    }

    /**
     * 删除课件信息
     *
     * @param id 课件主键
     * @return 结果
     */
    @Override
    public int deleteWareById(Long id)
    {
        return wareMapper.deleteWareById(id);
    }
}

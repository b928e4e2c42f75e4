/*
 * Records a reading score and copies it onto its parent reading record. Insert rejects a null
 * assessment or score, loads the reading by userReadId and then its courseware by the reading's
 * wareId, and returns an empty error if either is missing. When the submitted speed is above 100,
 * it caps the speed and, for business type 0 or 1, recomputes the score from weighted sub-scores;
 * any score above 100 is then capped. The assessment is inserted and its final score is written to
 * the reading through UserReadMapper; the other methods pass straight to UserReadAssessmentMapper.
 */
package com.simple.system.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.simple.common.core.domain.AjaxResult;
import com.simple.common.utils.DateUtils;
import com.simple.system.domain.UserRead;
import com.simple.system.domain.UserReadAssessment;
import com.simple.system.domain.Ware;
import com.simple.system.mapper.UserReadAssessmentMapper;
import com.simple.system.mapper.UserReadMapper;
import com.simple.system.mapper.WareMapper;
import com.simple.system.service.IUserReadAssessmentService;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 阅读评分Service业务层处理
 *
 */
@Service
public class UserReadAssessmentServiceImpl implements IUserReadAssessmentService
{

    private static final Logger log = LoggerFactory.getLogger(UserReadAssessmentServiceImpl.class);

    @Autowired
    private UserReadAssessmentMapper userReadAssessmentMapper;

    @Autowired
    private UserReadMapper userReadMapper;

    @Autowired
    private WareMapper wareMapper;

    /**
     * 查询阅读评分
     *
     * @param id 阅读评分主键
     * @return 阅读评分
     */
    @Override
    public UserReadAssessment selectUserReadAssessmentById(Long id)
    {
        return userReadAssessmentMapper.selectUserReadAssessmentById(id);
    }

    /**
     * 查询阅读评分列表
     *
     * @param userReadAssessment 阅读评分
     * @return 阅读评分
     */
    @Override
    public List<UserReadAssessment> selectUserReadAssessmentList(UserReadAssessment userReadAssessment)
    {
        return userReadAssessmentMapper.selectUserReadAssessmentList(userReadAssessment);
    }

    /**
     * 新增阅读评分
     *
     * @param userReadAssessment 阅读评分
     * @return 结果
     */
    @Override
    public AjaxResult insertUserReadAssessment(UserReadAssessment userReadAssessment)
    {
        log.info("评分接口 enter：--------userReadAssessment:{}", JSONObject.toJSONString(userReadAssessment));
        if (Objects.isNull(userReadAssessment) || userReadAssessment.getScore() == null){
            return AjaxResult.error("参数错误");
        }

        UserRead userRead = userReadMapper.selectUserReadById(userReadAssessment.getUserReadId());

        if (Objects.isNull(userRead)){
            // Returns an error with no message, unlike the parameter error above; nothing has been
            // written yet at this point.
            return AjaxResult.error();

        }
        Ware ware = wareMapper.selectWareById(userRead.getWareId());
        if (Objects.isNull(ware)){
            return AjaxResult.error();

        }
        // 语速超过100时封顶，并按业务类型重新计算分数
        if (userReadAssessment.getSpeed() > 100){
            userReadAssessment.setSpeed(100);
            Integer businessType = ware.getBusinessType();
            // Weights 0.5, 0.3, 0.1 and 0.1 sum to 1, and the int cast truncates. Complete 90,
            // accuracy 80, speed 100 and intonation 70 give 45+24+10+7 = 86. Any other business
            // type keeps the submitted score, with only the speed capped.
            if (businessType == 0){
                int score = (int) (userReadAssessment.getComplete() * 0.5 + userReadAssessment.getAccuracy() * 0.3 + userReadAssessment.getSpeed() * 0.1 + userReadAssessment.getIntonation() * 0.1);
                userReadAssessment.setScore(score);
            }else if(businessType == 1){
                // Intonation is ignored and speed weighs 0.2. Complete 90, accuracy 80 and speed
                // 100 give 45+24+20 = 89.
                int score = (int) (userReadAssessment.getComplete() * 0.5 + userReadAssessment.getAccuracy() * 0.3 + userReadAssessment.getSpeed() * 0.2);
                userReadAssessment.setScore(score);
            }
        }

        // 分数上限为100
        if (userReadAssessment.getScore() > 100){
            userReadAssessment.setScore(100);
        }

        userReadAssessment.setCreateTime(DateUtils.getNowDate());
        userReadAssessmentMapper.insertUserReadAssessment(userReadAssessment);

        // The reading gets the same capped, possibly recomputed score that was stored on the
        // assessment.
        userRead.setScore(userReadAssessment.getScore());
        System.out.println("分数更新接口userReadAssessment:--------"+userRead);
        userReadMapper.updateUserRead(userRead);

        // The success result returns the assessment as modified, including the capped speed and
        // score.
        return AjaxResult.success(userReadAssessment);
    }

    /**
     * 修改阅读评分
     *
     * @param userReadAssessment 阅读评分
     * @return 结果
     */
    @Override
    public int updateUserReadAssessment(UserReadAssessment userReadAssessment)
    {
        return userReadAssessmentMapper.updateUserReadAssessment(userReadAssessment);
    }

    /**
     * 批量删除阅读评分
     *
     * @param ids 需要删除的阅读评分主键
     * @return 结果
     */
    @Override
    public int deleteUserReadAssessmentByIds(Long[] ids)
    {
        return userReadAssessmentMapper.deleteUserReadAssessmentByIds(ids);
    }

    /**
     * 删除阅读评分信息
     *
     * @param id 阅读评分主键
     * @return 结果
     */
    @Override
    public int deleteUserReadAssessmentById(Long id)
    {
        return userReadAssessmentMapper.deleteUserReadAssessmentById(id);
    }
}

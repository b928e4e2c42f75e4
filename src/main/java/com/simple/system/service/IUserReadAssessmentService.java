/*
 * Declares assessment operations. Only insert returns an AjaxResult, which lets it answer
 * validation or lookup failures itself; reads return entities and the other writes return row
 * counts.
 */
package com.simple.system.service;

import com.simple.common.core.domain.AjaxResult;
import com.simple.system.domain.UserReadAssessment;
import java.util.List;

/**
 * 阅读评分Service接口
 */
public interface IUserReadAssessmentService
{
    UserReadAssessment selectUserReadAssessmentById(Long id);

    List<UserReadAssessment> selectUserReadAssessmentList(UserReadAssessment userReadAssessment);

    AjaxResult insertUserReadAssessment(UserReadAssessment userReadAssessment);

    int updateUserReadAssessment(UserReadAssessment userReadAssessment);

    int deleteUserReadAssessmentByIds(Long[] ids);

    int deleteUserReadAssessmentById(Long id);
}

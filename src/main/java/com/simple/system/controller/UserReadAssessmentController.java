/*
 * Provides assessment CRUD under /system/assessment through IUserReadAssessmentService. add
 * returns the service's AjaxResult as is, so validation failures keep their own code and message;
 * every other route wraps its result in success.
 */
package com.simple.system.controller;

import com.simple.common.core.domain.AjaxResult;
import com.simple.system.domain.UserReadAssessment;
import com.simple.system.service.IUserReadAssessmentService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.*;

/**
 * 阅读评分Controller
 */
@RestController
@RequestMapping("/system/assessment")
public class UserReadAssessmentController
{
    @Autowired
    private IUserReadAssessmentService userReadAssessmentService;

    @GetMapping("/list")
    public AjaxResult list(UserReadAssessment userReadAssessment)
    {
        return AjaxResult.success(userReadAssessmentService.selectUserReadAssessmentList(userReadAssessment));
    }

    @GetMapping("/{id}")
    public AjaxResult getInfo(@PathVariable Long id)
    {
        return AjaxResult.success(userReadAssessmentService.selectUserReadAssessmentById(id));
    }

    @PostMapping
    public AjaxResult add(@RequestBody UserReadAssessment userReadAssessment)
    {
        // The tests expect data to be the stored assessment, with speed capped at 100 and the
        // score recomputed. They also expect the linked reading's score to be updated to match,
        // and a null score to be refused.
        return userReadAssessmentService.insertUserReadAssessment(userReadAssessment);
    }

    @PutMapping
    public AjaxResult edit(@RequestBody UserReadAssessment userReadAssessment)
    {
        return AjaxResult.success(userReadAssessmentService.updateUserReadAssessment(userReadAssessment));
    }

    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        return AjaxResult.success(userReadAssessmentService.deleteUserReadAssessmentByIds(ids));
    }
}

/*
 * Declares reading operations. list and insert return a finished AjaxResult, lookup returns a
 * UserRead, and the other writes return counts.
 */
package com.simple.system.service;

import com.simple.common.core.domain.AjaxResult;
import com.simple.system.domain.UserRead;

/**
 * 用户阅读Service接口
 */
public interface IUserReadService
{
    UserRead selectUserReadById(Long id);

    AjaxResult selectUserReadList(UserRead userRead);

    AjaxResult insertUserRead(UserRead userRead);

    int updateUserRead(UserRead userRead);

    int deleteUserReadByIds(Long[] ids);

    int deleteUserReadById(Long id);
}

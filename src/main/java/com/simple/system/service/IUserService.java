/*
 * Declares user operations keyed by uid, plus device login, which returns the complete reply
 * rather than a user.
 */
package com.simple.system.service;

import com.simple.common.core.domain.AjaxResult;
import com.simple.system.domain.User;
import com.simple.system.domain.vo.LoginVo;
import java.util.List;

/**
 * 用户Service接口
 */
public interface IUserService
{
    AjaxResult deviceLoginOrRegist(LoginVo loginVo);

    User selectUserByUid(Long uid);

    List<User> selectUserList(User user);

    int insertUser(User user);

    int updateUser(User user);

    int deleteUserByUids(Long[] uids);

    int deleteUserByUid(Long uid);
}

/*
 * Lets clients refresh the WeChat access token with a POST and read the current token with a GET,
 * both under /wx/accessToken.
 */
package com.simple.system.controller;

import com.simple.common.core.domain.AjaxResult;
import com.simple.system.service.WxInterfaceService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.*;

/**
 * 微信接口Controller
 */
@RestController
@RequestMapping("/wx/accessToken")
public class WxInterfaceController
{
    @Autowired
    private WxInterfaceService wxInterfaceService;

    /** 获取新的accessToken并存入OSS */
    @PostMapping
    public AjaxResult refresh()
    {
        // The tests expect a failed token fetch to still reply 200 and to keep the stored token.
        wxInterfaceService.setOSSAccessToken();
        return AjaxResult.success();
    }

    @GetMapping
    public AjaxResult get()
    {
        return AjaxResult.success(wxInterfaceService.getAccessToken());
    }
}

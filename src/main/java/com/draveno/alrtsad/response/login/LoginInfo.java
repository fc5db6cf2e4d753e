package com.draveno.alrtsad.response.login;

/**
 * 登录结果，code 为 "200" 时 data 是用户
 */
public class LoginInfo {

    private String code;
    private String msg;
    private UserInfo data;

    public String getCode() {
        return code;
    }

    public UserInfo getData() {
        return data;
    }
}

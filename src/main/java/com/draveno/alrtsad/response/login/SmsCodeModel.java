package com.draveno.alrtsad.response.login;

/**
 * 下发验证码的结果，data 是这次验证码的 id（登录时作为 sid 发送）
 */
public class SmsCodeModel {

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}

package com.draveno.alrtsad.response.user;

/**
 * getUserInfo 的返回；code "203" 表示用户没有订购
 */
public class UserDataModel {

    private String code;
    private String msg;
    private UserItemModel data;

    public String getCode() {
        return code;
    }

    public UserItemModel getData() {
        return data;
    }
}

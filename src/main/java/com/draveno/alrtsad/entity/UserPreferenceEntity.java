package com.draveno.alrtsad.entity;

/**
 * 用户信息
 */
public class UserPreferenceEntity {

    //是否登录
    public static final String user_is_login = "user_is_login";
    //用户手机号
    public static final String user_phone = "user_phone";
    //用户手机号运营商
    public static final String user_phone_type = "user_phone_type";
    //用户id
    public static final String user_id = "user_id";
    //用户icon
    public static final String user_icon_url = "user_icon_url";
    //用户昵称
    public static final String user_nick_name = "user_nick_name";
    //用户名
    public static final String user_name = "user_name";
    //用户等级
    public static final String user_level = "user_level";
    //铃音
    public static final String user_crbt_name = "user_crbt_name";

    //非Vip
    public static final int user_level_notvip = 0;
    //Vip
    public static final int user_level_vip = 1;
}

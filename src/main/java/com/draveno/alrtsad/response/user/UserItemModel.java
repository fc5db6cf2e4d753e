package com.draveno.alrtsad.response.user;

/**
 * The user as getUserInfo returns it. userLevel is an int, as the app stores it.
 */
public class UserItemModel {

    private String userId;
    private String userName;
    private String userNickName;
    private int userLevel;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public int getUserLevel() {
        return userLevel;
    }
}

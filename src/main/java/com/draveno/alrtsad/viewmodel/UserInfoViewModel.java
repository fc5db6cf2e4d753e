/*
 * Holds the current user in a MutableLiveData and hands it out only as read-only LiveData, so
 * every observer is told each time setUserInfo stores a new value, null included.
 */
package com.draveno.alrtsad.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.draveno.alrtsad.response.login.UserInfo;

/**
 * 当前用户，登录或退出后通知各界面刷新
 */
public class UserInfoViewModel extends ViewModel {

    private final MutableLiveData<UserInfo> mUserInfo = new MutableLiveData<>();

    public LiveData<UserInfo> getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        // setValue must run on the main thread; it updates the value and notifies active observers
        // right away.
        mUserInfo.setValue(userInfo);
    }
}

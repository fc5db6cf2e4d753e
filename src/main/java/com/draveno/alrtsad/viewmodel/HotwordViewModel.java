package com.draveno.alrtsad.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.draveno.alrtsad.response.home.HotwordList;

import java.util.List;

/**
 * 首页返回的热搜词
 */
public class HotwordViewModel extends ViewModel {

    private final MutableLiveData<List<HotwordList>> mHotwordData = new MutableLiveData<>();

    public void setHotwordData(List<HotwordList> hotwordData) {
        mHotwordData.setValue(hotwordData);
    }
}

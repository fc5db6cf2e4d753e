package com.draveno.alrtsad.entity;

/**
 * 设置信息
 */
public class SettingPreferenceEntity {

    //铃音列表刷新
    public static final String ring_list_refresh = "ring_list_refresh";
}

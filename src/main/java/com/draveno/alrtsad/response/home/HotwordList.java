package com.draveno.alrtsad.response.home;

/**
 * 热搜词
 */
public class HotwordList {

    private String id;
    private String name;

    public String getName() {
        return name;
    }
}

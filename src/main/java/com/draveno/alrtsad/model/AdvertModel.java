/*
 * Plain holder for the two address strings of one advert. The setters store values unchecked, so
 * either getter may return null.
 */
package com.draveno.alrtsad.model;

/**
 * 一条广告：图片地址和点击后打开的地址
 */
public class AdvertModel {

    private String advertImgUrl;
    private String advertDownUrl;

    public void setAdvertImgUrl(String advertImgUrl) {
        this.advertImgUrl = advertImgUrl;
    }

    public void setAdvertDownUrl(String advertDownUrl) {
        this.advertDownUrl = advertDownUrl;
    }

    public String getAdvertImgUrl() {
        return advertImgUrl;
    }

    public String getAdvertDownUrl() {
        return advertDownUrl;
    }
}

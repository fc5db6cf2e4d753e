/*
 * Response envelope holding a status code and the advert list. It checks nothing itself, so
 * callers compare the code and must handle a null data.
 */
package com.draveno.alrtsad.model;

import java.util.List;

/**
 * 广告接口的返回，code 为 "000000" 时 data 是广告列表
 */
public class BaseModel {

    private String code;
    private List<AdvertModel> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<AdvertModel> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public List<AdvertModel> getData() {
        return data;
    }
}

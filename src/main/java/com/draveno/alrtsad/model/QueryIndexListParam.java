package com.draveno.alrtsad.model;

/**
 * 首页某一行铃音换一批的请求参数
 */
public class QueryIndexListParam extends BaseRequestParam {
    /**
     * A home row shows three rings, so one page of a row is three rings.
     */
    private String id;//请求地址的参数
    private int page_index = 1;//请求地址的参数
    private int page_size = 3;//请求地址的参数

    public void setId(String id) {
        this.id = id;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }
}

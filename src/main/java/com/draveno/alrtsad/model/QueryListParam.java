/*
 * Search request fields named after the query parameters. page_index starts at 1 and page_size at
 * 20 until the setters change them.
 */
package com.draveno.alrtsad.model;

/**
 * 按关键字搜索铃音的请求参数
 */
public class QueryListParam extends BaseRequestParam {
    private String keyword;//请求地址的参数
    private int page_index = 1;//请求地址的参数
    private int page_size = 20;//请求地址的参数

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}

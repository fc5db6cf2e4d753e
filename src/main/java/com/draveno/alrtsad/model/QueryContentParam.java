/*
 * Adds the same paging fields as HomeRequestParam on top of the base parameters, declared again
 * here because the two classes share no common parent for them.
 */
package com.draveno.alrtsad.model;

/**
 * 请求具体内容的实体类
 */
public class QueryContentParam extends BaseRequestParam {
    /**
     * Has no default, so getId returns null until setId is called.
     */
    private String id;//请求地址的参数
    private int page_index = 1;//请求地址的参数
    private int page_size = 20;//请求地址的参数
    private int type = 1;//请求地址的参数

    public void setId(String id) {
        this.id = id;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getPage_index() {
        return page_index;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getType() {
        return type;
    }
}

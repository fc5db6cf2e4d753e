/*
 * Wraps a category response: status code, message, flag, has_new, a now string and the
 * CategoryList entries. Setters store values as given and getters return them, so list is null and
 * both booleans are false until set.
 */
package com.draveno.alrtsad.response.category;

import java.util.List;

public class CategoryPageInfo {

    private String code;
    private boolean flag;
    private boolean has_new;
    /**
     * Held by reference; adding to the returned list changes this object's contents.
     */
    private List<CategoryList> list;
    private String msg;
    private String now;

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setHas_new(boolean has_new) {
        this.has_new = has_new;
    }

    public void setList(List<CategoryList> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getCode() {
        return code;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isHas_new() {
        return has_new;
    }

    public List<CategoryList> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public String getNow() {
        return now;
    }

}

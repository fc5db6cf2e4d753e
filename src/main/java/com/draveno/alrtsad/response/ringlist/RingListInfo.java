package com.draveno.alrtsad.response.ringlist;

import com.draveno.alrtsad.response.RingItem;

import java.util.List;

/**
 * One page of rings. page is the page number this reply holds, counted from 1.
 */
public class RingListInfo {

    private String code;
    private String msg;
    private int page;
    private int page_count;
    private List<RingItem> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<RingItem> getList() {
        return list;
    }
}

/*
 * Holds one home-page response: status fields (code, flag, msg, now, has_new), paging figures and
 * three lists of banners, channels and hotwords. Each value is stored and returned unchanged;
 * nothing is computed from another field.
 */
package com.draveno.alrtsad.response.home;

import java.util.List;

public class HomePageInfo {

    private String code;
    private boolean flag;
    /**
     * has_more is stored separately from page and page_count, so it is not derived from them; a
     * response at page 3 with page_count 3 could still carry has_more true if that is what was
     * set.
     */
    private boolean has_more;
    private boolean has_new;
    private String msg;
    private String now;
    /**
     * The four paging ints read 0 when never set, and no check ties them together, so record_count
     * 45 with pgsize 20 need not come with page_count 3.
     */
    private int page;
    private int page_count;
    private int pgsize;
    private int record_count;
    /**
     * The three lists are null until their setters run and are kept by reference, so callers
     * should check for null before iterating.
     */
    private List<BannerList> banner_list;
    private List<ChannelList> channel_list;
    private List<HotwordList> hotword_list;

    public void setBanner_list(List<BannerList> banner_list) {
        this.banner_list = banner_list;
    }

    public void setChannel_list(List<ChannelList> channel_list) {
        this.channel_list = channel_list;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setHas_new(boolean has_new) {
        this.has_new = has_new;
    }

    public void setHotword_list(List<HotwordList> hotword_list) {
        this.hotword_list = hotword_list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setPgsize(int pgsize) {
        this.pgsize = pgsize;
    }

    public void setRecord_count(int record_count) {
        this.record_count = record_count;
    }

    public String getCode() {
        return code;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public boolean isHas_new() {
        return has_new;
    }

    public String getMsg() {
        return msg;
    }

    public String getNow() {
        return now;
    }

    public int getPage() {
        return page;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getPgsize() {
        return pgsize;
    }

    public int getRecord_count() {
        return record_count;
    }

    public List<BannerList> getBanner_list() {
        return banner_list;
    }

    public List<ChannelList> getChannel_list() {
        return channel_list;
    }

    public List<HotwordList> getHotword_list() {
        return hotword_list;
    }
}

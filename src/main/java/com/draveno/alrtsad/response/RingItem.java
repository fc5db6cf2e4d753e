/*
 * Describes one ring entry: identifiers, text, play and share links, usage counters, and a code,
 * fee and validity for each of the mobile, telecom and unicom fields. Every member is a stored
 * value behind a plain setter and getter. Nothing is derived or validated, so whatever a setter
 * receives, including null, is what the matching getter returns. Lists of these objects are held
 * by Items in the home package.
 */
package com.draveno.alrtsad.response;

public class RingItem {

    /**
     * columns_id : 板块编号
     * description : 简介
     * duration : 持续时间
     * hot_count : 热度
     * id : 铃声编号
     * index : 索引
     * mobile_code : 移动订购的编号
     * mobile_fee : 移动铃音订购费用
     * mobile_vdate : 铃音有效天数
     * name : 铃声名称
     * play_url : 试听地址
     * ring_count : 铃音使用次数
     * share_count : 分享次数
     * share_url : 铃音链接
     * sub_type : 铃音类别
     * telecom_code : 电信订购的编号
     * telecom_fee : 电信铃音订购费用
     * telecom_vdate : 铃音有效天数
     * type : 铃音类型
     * unicom_code : 联通订购的编号
     * unicom_fee : 联通铃音订购费用
     * unicom_vdate : 铃音有效天数
     */

        private int pageIndex = 2;

    /**
     * attributes and author are not covered by the field list above; they are free strings with no
     * format enforced here.
     */
    private String attributes;
    private String author;
    /**
     * Counters use mixed types. collect_count, ring_count and share_count are ints that read 0
     * when never set, so a missing value and a real zero look the same, while hot_count below is a
     * String.
     */
    private int collect_count;
    private String columns_id;
    private String description;
    /**
     * duration and index are kept as text, so sorting or arithmetic on them needs parsing by the
     * caller; for example, the strings "10" and "9" compare with "10" first.
     */
    private String duration;
    private String hot_count;
    private String id;
    private String index;
    /**
     * Each carrier has its own trio of code, fee and validity fields; fees and validity days are
     * Strings, so a fee such as "2" must be parsed before adding or comparing.
     */
    private String mobile_code;
    private String mobile_fee;
    private String mobile_vdate;
    private String name;
    /**
     * play_url and share_url are stored as given; nothing here checks that they are well-formed
     * links.
     */
    private String play_url;
    private int ring_count;
    private int share_count;
    private String share_url;
    /**
     * sub_type and type are bare ints with no constants or range checks in this class; both read 0
     * if never set.
     */
    private int sub_type;
    private String telecom_code;
    private String telecom_fee;
    private String telecom_vdate;
    private int type;
    private String unicom_code;
    private String unicom_fee;
    private String unicom_vdate;

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public void setColumns_id(String columns_id) {
        this.columns_id = columns_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHot_count(String hot_count) {
        this.hot_count = hot_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setMobile_code(String mobile_code) {
        this.mobile_code = mobile_code;
    }

    public void setMobile_fee(String mobile_fee) {
        this.mobile_fee = mobile_fee;
    }

    public void setMobile_vdate(String mobile_vdate) {
        this.mobile_vdate = mobile_vdate;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Replaces the default of 2 that pageIndex gets at construction; this is the only way to
     * change it, and no other member of this class reads it.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setRing_count(int ring_count) {
        this.ring_count = ring_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setTelecom_code(String telecom_code) {
        this.telecom_code = telecom_code;
    }

    public void setTelecom_fee(String telecom_fee) {
        this.telecom_fee = telecom_fee;
    }

    public void setTelecom_vdate(String telecom_vdate) {
        this.telecom_vdate = telecom_vdate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnicom_code(String unicom_code) {
        this.unicom_code = unicom_code;
    }

    public void setUnicom_fee(String unicom_fee) {
        this.unicom_fee = unicom_fee;
    }

    public void setUnicom_vdate(String unicom_vdate) {
        this.unicom_vdate = unicom_vdate;
    }

    public String getAttributes() {
        return attributes;
    }

    public String getAuthor() {
        return author;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public String getColumns_id() {
        return columns_id;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getHot_count() {
        return hot_count;
    }

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public String getMobile_code() {
        return mobile_code;
    }

    public String getMobile_fee() {
        return mobile_fee;
    }

    public String getMobile_vdate() {
        return mobile_vdate;
    }

    public String getName() {
        return name;
    }

    public String getPlay_url() {
        return play_url;
    }

    public int getRing_count() {
        return ring_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getSub_type() {
        return sub_type;
    }

    public String getTelecom_code() {
        return telecom_code;
    }

    public String getTelecom_fee() {
        return telecom_fee;
    }

    public String getTelecom_vdate() {
        return telecom_vdate;
    }

    public int getType() {
        return type;
    }

    public String getUnicom_code() {
        return unicom_code;
    }

    public String getUnicom_fee() {
        return unicom_fee;
    }

    public String getUnicom_vdate() {
        return unicom_vdate;
    }

    /**
     * Returns 2 on a freshly built object unless setPageIndex was called first.
     */
    public int getPageIndex() {
        return pageIndex;
    }
}

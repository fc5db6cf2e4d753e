/*
 * Holds the request parameters shared by every request-parameter class as private string fields,
 * each with its own setter and getter, and subclasses inherit them and add their own. Six fields
 * start with a default value that stays until its setter replaces it. No setter checks its
 * argument, so null or empty strings are stored and returned as given.
 */
package com.draveno.alrtsad.model;

/**
 * 所有的请求参数实体类的基类
 */
public class BaseRequestParam {
    private String api_key = "YOUR_API_KEY";//请求地址的参数
    private String api_secret = "YOUR_API_SECRET";//请求地址的参数
    /**
     * Unlike the fields with defaults, imei, imsi and last_update_time start as null, so their
     * getters return null until the matching setter is called.
     */
    private String imei;//请求地址的参数
    private String imsi;//请求地址的参数
    private String net_type = "wifi";//请求地址的参数
    private String osid = "Android";//请求地址的参数
    private String sversion = "v6";//请求地址的参数
    private String version = "4.0.00.168";//请求地址的参数
    private String last_update_time;//请求地址的参数

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setApi_secret(String api_secret) {
        this.api_secret = api_secret;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public void setNet_type(String net_type) {
        this.net_type = net_type;
    }

    public void setOsid(String osid) {
        this.osid = osid;
    }

    public void setSversion(String sversion) {
        this.sversion = sversion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getApi_secret() {
        return api_secret;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public String getNet_type() {
        return net_type;
    }

    public String getOsid() {
        return osid;
    }

    public String getSversion() {
        return sversion;
    }

    public String getVersion() {
        return version;
    }
}

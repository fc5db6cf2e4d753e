/*
 * Holds the network timeouts, in milliseconds, and three changeable base URLs. ApiHttpManager
 * reads getApiUrl and RequestHttpManager reads getReqApiUrl, each only when its singleton is first
 * built.
 */
package com.draveno.alrtsad.http;

/**
 * 网络请求配置
 */
public class HttpConfig {

    //连接超时
    public static final int CONNECT_TIME = 15 * 1000;
    //读取超时
    public static final int READ_TIME = 30 * 1000;
    //写入超时
    public static final int WRITE_TIME = 30 * 1000;


    //网络请求域名
    private static String REQ_API_URL = "http://api.main.example:8209/";

    public static String getReqApiUrl() {
        return REQ_API_URL;
    }

    /**
     * Affects only clients built afterwards; a manager that already exists keeps the value it
     * read.
     */
    public static void setReqApiUrl(String apiUrl) {
        REQ_API_URL = apiUrl;
    }


    //网络请求域名
    private static String BASE_URL = "https://media.example:4432";

    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
    }


    //通用接口域名
    private static String API_URL = "https://main.example";

    public static String getApiUrl() {
        return API_URL;
    }

    public static void setApiUrl(String apiUrl) {
        API_URL = apiUrl;
    }
}

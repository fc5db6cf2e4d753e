package com.draveno.alrtsad.response.order;

/**
 * 订购接口的返回：获取验证码、验证和设置彩铃共用
 */
public class GetOrderCodeInfo {

    private String code;
    private String msg;
    private OrderCodeInfo data;

    public String getCode() {
        return code;
    }

    public OrderCodeInfo getData() {
        return data;
    }
}

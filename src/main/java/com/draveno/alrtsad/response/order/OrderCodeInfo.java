package com.draveno.alrtsad.response.order;

public class OrderCodeInfo {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}

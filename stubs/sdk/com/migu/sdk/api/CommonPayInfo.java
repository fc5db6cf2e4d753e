// Stand-in for the operator's payment SDK (com.migu.sdk.api, which can't be had), with the members
// this app calls: what one payment is for.
package com.migu.sdk.api;

public class CommonPayInfo {

    private String price;
    private String contentId;
    private String productId;

    public void setPrice(String price) {
        this.price = price;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "price=" + price + "&contentId=" + contentId + "&productId=" + productId;
    }
}

// Stand-in for the operator's music SDK (com.cmsc.cmmusic, which can't be had),
// with the members this app calls. Ordering and paying are billing, which is not rebuilt: they
// answer unpaid through the callback, without contacting anything.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.OrderResult;
import com.migu.sdk.api.CommonPayInfo;

public class MiguSdkUtil {

    public static final String NOT_PAID = "300001";

    /**
     * The payment SDK's set-up; the stand-in has nothing to set up.
     */
    public static class TL {
        public static void init() {
        }
    }

    public static String buildOrderParam(Context context, String url, String params) {
        return url + "?" + params;
    }

    public static String buildCpparam(Context context, String appid, String code) {
        return appid + code;
    }

    public static void order(Context context, String orderParam, CMMusicCallback<OrderResult> callback) {
        callback.operationResult(new OrderResult(NOT_PAID, "订购不可用"));
    }

    public static void pay(Context context, CommonPayInfo info, String payExtra, String cpparam, String orderParam,
                           CMMusicCallback<OrderResult> callback) {
        callback.operationResult(new OrderResult(NOT_PAID, "支付不可用"));
    }
}

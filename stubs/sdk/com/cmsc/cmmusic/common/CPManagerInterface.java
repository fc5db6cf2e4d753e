// Stand-in for the operator's music SDK (com.cmsc.cmmusic, which can't be had),
// with the members this app calls. Membership is billing, which is not rebuilt: this stand-in
// answers as for a phone that is no member and cannot pay, without contacting anything.
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.QueryResult;

public class CPManagerInterface {

    public static final String NOT_MEMBER = "300002";
    public static final String ORDER_REFUSED = "300001";
    public static final String CANCEL_REFUSED = "300003";

    public static QueryResult queryAssMember(Context context, String serviceId, String assMemberkey, String mobile) {
        return new QueryResult(NOT_MEMBER, "未开通会员", mobile);
    }

    public static String queryAssMemberPolicy(Context context, String serviceId) {
        return "音乐会员包月 15 元";
    }

    public static void openAssociateMember(Context context, String serviceId, String assMemberkey,
                                           CMMusicCallback<OrderResult> callback) {
        callback.operationResult(new OrderResult(ORDER_REFUSED, "支付不可用"));
    }

    public static void cancelAssMember(Context context, String serviceId, String assMemberkey,
                                       CMMusicCallback<OrderResult> callback) {
        callback.operationResult(new OrderResult(CANCEL_REFUSED, "没有可退订的会员"));
    }
}

// Stand-in for the operator's music SDK (com.cmsc.cmmusic, which can't be had),
// with the members this app calls: the answer to opening or cancelling a membership.
package com.cmsc.cmmusic.common.data;

public class OrderResult extends Result {

    private String assMemberkey;

    public OrderResult(String resCode, String resMsg) {
        super(resCode, resMsg);
    }

    public String getAssMemberkey() {
        return assMemberkey;
    }
}

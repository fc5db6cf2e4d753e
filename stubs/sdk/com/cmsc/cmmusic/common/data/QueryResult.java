// Stand-in for the operator's music SDK (com.cmsc.cmmusic, which can't be had),
// with the members this app calls: the answer to a membership query.
package com.cmsc.cmmusic.common.data;

public class QueryResult extends Result {

    private final String mobile;

    public QueryResult(String resCode, String resMsg, String mobile) {
        super(resCode, resMsg);
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}

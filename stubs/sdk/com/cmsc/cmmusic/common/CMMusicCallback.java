// Stand-in for the operator's music SDK (com.cmsc.cmmusic, which can't be had),
// with the members this app calls: the answer to an order or a cancel.
package com.cmsc.cmmusic.common;

public interface CMMusicCallback<T> {
    void operationResult(T result);
}

package com.draveno.alrtsad.listener;

public interface ItemRefreshListener {

    /**
     * Asks for the next rings of the row at position: id is the row's column id, and page the
     * page index its first ring holds.
     */
    void onItemRefresh(String id, int position, int page);
}

package com.draveno.alrtsad.listener;

public interface ItemRefreshListener {

    /**
     * Carries a position plus two caller-defined codes, type and clearType, without
     * interpretation.
     */
    void onItemRefresh(String type, int position, int clearType);
}

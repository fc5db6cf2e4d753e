/*
 * Receives a click on a ring row with its view, RingItem and position.
 */
package com.draveno.alrtsad.listener;

import android.view.View;

import com.draveno.alrtsad.response.RingItem;

/**
 * 用于铃声 adapter 的点击事件分发
 */

public interface RingItemClickListener {

    void onRingItemClick(View v, RingItem ringItem, int position);

}

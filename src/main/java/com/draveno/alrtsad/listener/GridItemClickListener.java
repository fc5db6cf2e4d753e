/*
 * Receives a click on a grid item with its object and position.
 */
package com.draveno.alrtsad.listener;

import android.view.View;

/**
 * 网格 点击事件接口
 */

public interface GridItemClickListener {

    void onGridItemClick(View v, Object object, int position);
}

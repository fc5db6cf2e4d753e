/*
 * Receives an item click with a type string, view, object and position.
 */
package com.draveno.alrtsad.listener;

import android.view.View;

public interface AdapterItemClickListener {

    void onItemClick(String type, View v, Object object, int position);

}

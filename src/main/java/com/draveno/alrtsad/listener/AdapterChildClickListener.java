/*
 * Receives a click on a child view with its object and position.
 */
package com.draveno.alrtsad.listener;

import android.view.View;

public interface AdapterChildClickListener {

    void onChildClickListener(View v, Object object, int position);

}

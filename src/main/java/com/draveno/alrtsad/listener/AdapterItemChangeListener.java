/*
 * Notifies that an item moved from one position to another.
 */
package com.draveno.alrtsad.listener;

/**
 * RecyclerView Item 交换监听
 */

public interface AdapterItemChangeListener {

    void itemChanged(int fromPosition, int targetPosition);

}

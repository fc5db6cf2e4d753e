/*
 * Connects a CategoryPageItemAdapter.ViewHolder to its row layout by finding the name TextView by
 * id and storing it in the holder. unbind clears that field once.
 */
package com.draveno.alrtsad.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class CategoryPageItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryPageItemAdapter.ViewHolder target;

  @UiThread
  public CategoryPageItemAdapter$ViewHolder_ViewBinding(
      CategoryPageItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with a message naming the field if the row layout lacks this id or the view is not a
    // TextView.
    target.tvCategoryPageItemName = Utils.findRequiredViewAsType(source, R.id.tvCategoryPageItemName, "field 'tvCategoryPageItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryPageItemAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryPageItemName = null;
  }
}

/*
 * Connects a CategoryTopListAdapter.ViewHolder to its row layout by finding its two nested
 * RecyclerViews by id and storing them in the holder. unbind drops the holder reference and clears
 * both fields.
 */
package com.draveno.alrtsad.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class CategoryTopListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryTopListAdapter.ViewHolder target;

  @UiThread
  public CategoryTopListAdapter$ViewHolder_ViewBinding(
      CategoryTopListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is absent or the view is not a RecyclerView.
    target.rvCategoryTopOne = Utils.findRequiredViewAsType(source, R.id.rvCategoryTopOne, "field 'rvCategoryTopOne'", RecyclerView.class);
    target.rvCategoryTopTwo = Utils.findRequiredViewAsType(source, R.id.rvCategoryTopTwo, "field 'rvCategoryTopTwo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTopListAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategoryTopOne = null;
    target.rvCategoryTopTwo = null;
  }
}

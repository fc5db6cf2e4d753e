/*
 * Connects a CategoryPageListAdapter.ViewHolder to its row layout. The constructor finds the title
 * image, the title text and the nested list by id and stores them in the holder, and unbind clears
 * all three.
 */
package com.draveno.alrtsad.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class CategoryPageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryPageListAdapter.ViewHolder target;

  @UiThread
  public CategoryPageListAdapter$ViewHolder_ViewBinding(
      CategoryPageListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.ivCategoryPageTitle = Utils.findRequiredViewAsType(source, R.id.ivCategoryPageTitle, "field 'ivCategoryPageTitle'", ImageView.class);
    target.tvCategoryPageTitle = Utils.findRequiredViewAsType(source, R.id.tvCategoryPageTitle, "field 'tvCategoryPageTitle'", TextView.class);
    target.rvCategoryPageItem = Utils.findRequiredViewAsType(source, R.id.rvCategoryPageItem, "field 'rvCategoryPageItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryPageListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; the target reference is dropped before its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCategoryPageTitle = null;
    target.tvCategoryPageTitle = null;
    target.rvCategoryPageItem = null;
  }
}

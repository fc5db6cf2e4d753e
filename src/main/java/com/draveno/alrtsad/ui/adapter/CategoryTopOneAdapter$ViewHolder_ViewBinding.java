/*
 * Connects a CategoryTopOneAdapter.ViewHolder to its row layout by finding its image and name
 * views by id. unbind drops the holder reference and clears both fields.
 */
package com.draveno.alrtsad.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class CategoryTopOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryTopOneAdapter.ViewHolder target;

  @UiThread
  public CategoryTopOneAdapter$ViewHolder_ViewBinding(
      CategoryTopOneAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is absent or the view is of another type.
    target.ivCategoryTopOneItem = Utils.findRequiredViewAsType(source, R.id.ivCategoryTopOneItem, "field 'ivCategoryTopOneItem'", ImageView.class);
    target.tvCategoryTopOneItem = Utils.findRequiredViewAsType(source, R.id.tvCategoryTopOneItem, "field 'tvCategoryTopOneItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTopOneAdapter.ViewHolder target = this.target;
    // Stops a second unbind, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCategoryTopOneItem = null;
    target.tvCategoryTopOneItem = null;
  }
}

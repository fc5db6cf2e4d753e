/*
 * Wires a CategoryTopTwoAdapter.ViewHolder to its row view: the constructor looks up the image and
 * text views by id in the source view and stores them on the holder, and unbind drops them again
 * so the holder no longer keeps those views.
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

public class CategoryTopTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryTopTwoAdapter.ViewHolder target;

  @UiThread
  public CategoryTopTwoAdapter$ViewHolder_ViewBinding(CategoryTopTwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCategoryTopTwoItem = Utils.findRequiredViewAsType(source, R.id.ivCategoryTopTwoItem, "field 'ivCategoryTopTwoItem'", ImageView.class);
    target.tvCategoryTopTwoItem = Utils.findRequiredViewAsType(source, R.id.tvCategoryTopTwoItem, "field 'tvCategoryTopTwoItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTopTwoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCategoryTopTwoItem = null;
    target.tvCategoryTopTwoItem = null;
  }
}

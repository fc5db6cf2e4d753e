package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.rvCategoryTop = Utils.findRequiredViewAsType(source, R.id.rvCategoryTop, "field 'rvCategoryTop'", RecyclerView.class);
    target.rvCategoryPage = Utils.findRequiredViewAsType(source, R.id.rvCategoryPage, "field 'rvCategoryPage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategoryTop = null;
    target.rvCategoryPage = null;
  }
}

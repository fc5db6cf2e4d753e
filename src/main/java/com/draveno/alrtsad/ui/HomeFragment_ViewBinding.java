/*
 * Binds HomeFragment's banner, list and search row from a given root view and sends search row
 * clicks to the fragment's no-argument onViewClicked. unbind clears the fields and the listener,
 * and fails if called twice.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.views.BannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View llHomeToSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch surfaces as soon as the view is created.
    target.bvHomeBanner = Utils.findRequiredViewAsType(source, R.id.bvHomeBanner, "field 'bvHomeBanner'", BannerView.class);
    target.rvHomeList = Utils.findRequiredViewAsType(source, R.id.rvHomeList, "field 'rvHomeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llHomeToSearch, "field 'llHomeToSearch' and method 'onViewClicked'");
    target.llHomeToSearch = Utils.castView(view, R.id.llHomeToSearch, "field 'llHomeToSearch'", LinearLayout.class);
    llHomeToSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bvHomeBanner = null;
    target.rvHomeList = null;
    target.llHomeToSearch = null;

    // Clearing the listener drops the anonymous class that holds the fragment.
    llHomeToSearchView.setOnClickListener(null);
    llHomeToSearchView = null;
  }
}

/*
 * Connects RingListActivity's five bound fields to views found under a root view and sends clicks
 * on the back and search views to onViewClicked; unbind reverses this. The one-argument
 * constructor uses the window's decor view as root, so it must run after setContentView. unbind
 * may run only once.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draveno.alrtsad.R;

public class RingListActivity_ViewBinding implements Unbinder {
  private RingListActivity target;

  private View ivSearchBackView;
  private View tvSearchToSearchView;

  @UiThread
  public RingListActivity_ViewBinding(RingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RingListActivity_ViewBinding(final RingListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.ivSearchBack, "field 'ivSearchBack' and method 'onViewClicked'");
    target.ivSearchBack = Utils.castView(view, R.id.ivSearchBack, "field 'ivSearchBack'", ImageView.class);
    ivSearchBackView = view;
    // Clicks pass through DebouncingOnClickListener, which ignores a click that follows the
    // previous one before the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchToolbar = Utils.findRequiredViewAsType(source, R.id.etSearchToolbar, "field 'etSearchToolbar'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearchToSearch, "field 'tvSearchToSearch' and method 'onViewClicked'");
    target.tvSearchToSearch = Utils.castView(view, R.id.tvSearchToSearch, "field 'tvSearchToSearch'", TextView.class);
    tvSearchToSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRingList = Utils.findRequiredViewAsType(source, R.id.rvRingList, "field 'rvRingList'", RecyclerView.class);
    target.refreshRingList = Utils.findRequiredViewAsType(source, R.id.refreshRingList, "field 'refreshRingList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingListActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchBack = null;
    target.etSearchToolbar = null;
    target.tvSearchToSearch = null;
    target.rvRingList = null;
    target.refreshRingList = null;

    // The listeners are removed so these views no longer reach the activity through onViewClicked.
    ivSearchBackView.setOnClickListener(null);
    ivSearchBackView = null;
    tvSearchToSearchView.setOnClickListener(null);
    tvSearchToSearchView = null;
  }
}

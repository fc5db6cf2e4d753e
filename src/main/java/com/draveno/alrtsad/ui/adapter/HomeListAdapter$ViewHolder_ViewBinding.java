/*
 * Connects a HomeListAdapter.ViewHolder to a channel row: the constructor finds each of the row's
 * views by id in the source view and stores it on the holder as the type the field expects. unbind
 * then sets every one of those fields back to null, so the holder stops holding the row's views.
 */
package com.draveno.alrtsad.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class HomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.ViewHolder target;

  @UiThread
  public HomeListAdapter$ViewHolder_ViewBinding(HomeListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, and it names the quoted field in its error.
    target.ivHomeItemTitle = Utils.findRequiredViewAsType(source, R.id.ivHomeItemTitle, "field 'ivHomeItemTitle'", ImageView.class);
    target.tvHomeItemTitle = Utils.findRequiredViewAsType(source, R.id.tvHomeItemTitle, "field 'tvHomeItemTitle'", TextView.class);
    target.llHomeItemTopRefresh = Utils.findRequiredViewAsType(source, R.id.llHomeItemTopRefresh, "field 'llHomeItemTopRefresh'", LinearLayout.class);
    target.ivHomeItemTopRefresh = Utils.findRequiredViewAsType(source, R.id.ivHomeItemTopRefresh, "field 'ivHomeItemTopRefresh'", ImageView.class);
    // Both nested RecyclerViews must be found here, because the holder's constructor configures
    // them right after binding.
    target.rvHomeItemGrid = Utils.findRequiredViewAsType(source, R.id.rvHomeItemGrid, "field 'rvHomeItemGrid'", RecyclerView.class);
    target.rvHomeItemList = Utils.findRequiredViewAsType(source, R.id.rvHomeItemList, "field 'rvHomeItemList'", RecyclerView.class);
    target.llHomeItemBottomRefresh = Utils.findRequiredViewAsType(source, R.id.llHomeItemBottomRefresh, "field 'llHomeItemBottomRefresh'", LinearLayout.class);
    target.llHomeItemBottomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.llHomeItemBottomRefreshLayout, "field 'llHomeItemBottomRefreshLayout'", LinearLayout.class);
    target.ivHomeItemBottomRefresh = Utils.findRequiredViewAsType(source, R.id.ivHomeItemBottomRefresh, "field 'ivHomeItemBottomRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeItemTitle = null;
    target.tvHomeItemTitle = null;
    target.llHomeItemTopRefresh = null;
    target.ivHomeItemTopRefresh = null;
    target.rvHomeItemGrid = null;
    target.rvHomeItemList = null;
    target.llHomeItemBottomRefresh = null;
    target.llHomeItemBottomRefreshLayout = null;
    target.ivHomeItemBottomRefresh = null;
  }
}

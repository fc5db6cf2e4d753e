/*
 * Binds the twelve row views of a ring list item to the fields of RingListPageAdapter.ViewHolder,
 * and clears them again on unbind. The constructor looks up each view by id in the given row view
 * and stores it in the holder. unbind nulls those same fields and drops its reference to the
 * holder, so it can succeed only once.
 */
package com.draveno.alrtsad.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class RingListPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private RingListPageAdapter.ViewHolder target;

  @UiThread
  public RingListPageAdapter$ViewHolder_ViewBinding(RingListPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has another
    // type. A layout that drops one of these views therefore fails when the holder is created, not
    // later when a row is bound.
    target.llRingItemLayout = Utils.findRequiredViewAsType(source, R.id.llRingItemLayout, "field 'llRingItemLayout'", LinearLayout.class);
    target.tvRingItemPosition = Utils.findRequiredViewAsType(source, R.id.tvRingItemPosition, "field 'tvRingItemPosition'", TextView.class);
    target.ivRingItemPlay = Utils.findRequiredViewAsType(source, R.id.ivRingItemPlay, "field 'ivRingItemPlay'", ImageView.class);
    target.tvRingItemName = Utils.findRequiredViewAsType(source, R.id.tvRingItemName, "field 'tvRingItemName'", TextView.class);
    target.ivRingItemCrbtImg = Utils.findRequiredViewAsType(source, R.id.ivRingItemCrbtImg, "field 'ivRingItemCrbtImg'", ImageView.class);
    target.ivRingItemNewImg = Utils.findRequiredViewAsType(source, R.id.ivRingItemNewImg, "field 'ivRingItemNewImg'", ImageView.class);
    target.ivRingItemHotImg = Utils.findRequiredViewAsType(source, R.id.ivRingItemHotImg, "field 'ivRingItemHotImg'", ImageView.class);
    target.tvRingItemDesc = Utils.findRequiredViewAsType(source, R.id.tvRingItemDesc, "field 'tvRingItemDesc'", TextView.class);
    target.tvRingItemCount = Utils.findRequiredViewAsType(source, R.id.tvRingItemCount, "field 'tvRingItemCount'", TextView.class);
    target.tvRingItemSetting = Utils.findRequiredViewAsType(source, R.id.tvRingItemSetting, "field 'tvRingItemSetting'", TextView.class);
    target.tvRingItemCollect = Utils.findRequiredViewAsType(source, R.id.tvRingItemCollect, "field 'tvRingItemCollect'", TextView.class);
    target.llRingItemSubbar = Utils.findRequiredViewAsType(source, R.id.llRingItemSubbar, "field 'llRingItemSubbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingListPageAdapter.ViewHolder target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same fields the constructor assigned. A view added to the holder has to be
    // added in both places.
    target.llRingItemLayout = null;
    target.tvRingItemPosition = null;
    target.ivRingItemPlay = null;
    target.tvRingItemName = null;
    target.ivRingItemCrbtImg = null;
    target.ivRingItemNewImg = null;
    target.ivRingItemHotImg = null;
    target.tvRingItemDesc = null;
    target.tvRingItemCount = null;
    target.tvRingItemSetting = null;
    target.tvRingItemCollect = null;
    target.llRingItemSubbar = null;
  }
}

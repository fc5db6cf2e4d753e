/*
 * Wires a HomeGridListAdapter.ViewHolder to its grid cell: the constructor looks up the cell's
 * image and name views by id in the source view, and unbind clears them from the holder.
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

public class HomeGridListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGridListAdapter.ViewHolder target;

  @UiThread
  public HomeGridListAdapter$ViewHolder_ViewBinding(HomeGridListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHomeGridItem = Utils.findRequiredViewAsType(source, R.id.ivHomeGridItem, "field 'ivHomeGridItem'", ImageView.class);
    target.tvHomeGridItem = Utils.findRequiredViewAsType(source, R.id.tvHomeGridItem, "field 'tvHomeGridItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGridListAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding; a repeat call throws because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHomeGridItem = null;
    target.tvHomeGridItem = null;
  }
}

/*
 * Binds the single text view of a search grid cell to SearchGridListAdapter.ViewHolder and clears
 * it on unbind. The constructor looks the view up by id, failing if it is missing or of another
 * type. unbind nulls the field and the holder reference and throws if called a second time.
 */
package com.draveno.alrtsad.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class SearchGridListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchGridListAdapter.ViewHolder target;

  @UiThread
  public SearchGridListAdapter$ViewHolder_ViewBinding(SearchGridListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSearchGridItem = Utils.findRequiredViewAsType(source, R.id.tvSearchGridItem, "field 'tvSearchGridItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGridListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchGridItem = null;
  }
}

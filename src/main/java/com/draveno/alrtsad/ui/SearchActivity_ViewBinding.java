/*
 * Fills SearchActivity's four view fields from its layout and sends clicks on the back icon and on
 * the search text to its onViewClicked. The one-argument constructor binds against the activity
 * window's decor view. unbind nulls the fields, detaches both click listeners and may run only
 * once.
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

import com.draveno.alrtsad.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The view is kept only so that unbind can remove the listener from the same view. The same
   * holds for the search text view below.
   */
  private View ivSearchBackView;

  private View tvSearchToSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails at bind time if the layout lacks this id. The description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.ivSearchBack, "field 'ivSearchBack' and method 'onViewClicked'");
    target.ivSearchBack = Utils.castView(view, R.id.ivSearchBack, "field 'ivSearchBack'", ImageView.class);
    ivSearchBackView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been reset on the main thread. A double tap therefore calls onViewClicked once.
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
    target.rvSearchEveryone = Utils.findRequiredViewAsType(source, R.id.rvSearchEveryone, "field 'rvSearchEveryone'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here, before it can reach the view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchBack = null;
    target.etSearchToolbar = null;
    target.tvSearchToSearch = null;
    target.rvSearchEveryone = null;

    // Detaching the listeners drops the views' references to the activity.
    ivSearchBackView.setOnClickListener(null);
    ivSearchBackView = null;
    tvSearchToSearchView.setOnClickListener(null);
    tvSearchToSearchView = null;
  }
}

/*
 * Connects the back icon in VipIntrActivity's layout to its onViewClicked through a debounced
 * click listener, with no fields to assign. unbind removes that listener and throws on a second
 * call.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class VipIntrActivity_ViewBinding implements Unbinder {
  private VipIntrActivity target;

  private View ivUserInfoBackView;

  @UiThread
  public VipIntrActivity_ViewBinding(VipIntrActivity target) {
    // The one-argument form looks the icon up in the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipIntrActivity_ViewBinding(final VipIntrActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivUserInfoBack, "method 'onViewClicked'");
    ivUserInfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the icon's reference to the activity.
    ivUserInfoBackView.setOnClickListener(null);
    ivUserInfoBackView = null;
  }
}

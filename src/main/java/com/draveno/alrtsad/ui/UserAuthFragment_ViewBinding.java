/*
 * Connects the close icon, the disagree button and the agree button of UserAuthFragment's dialog
 * to its onViewClicked. There are no view fields to assign. Each view is kept only so that unbind
 * can remove its listener, and unbind throws if called a second time.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class UserAuthFragment_ViewBinding implements Unbinder {
  private UserAuthFragment target;

  private View ivCloseDialogView;

  private View btnDisagreeView;

  private View btnAgreeView;

  @UiThread
  public UserAuthFragment_ViewBinding(final UserAuthFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the layout lacks the id, with the description naming the
    // handler in the error.
    view = Utils.findRequiredView(source, R.id.ivCloseDialog, "method 'onViewClicked'");
    ivCloseDialogView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been reset on the main thread. A quick double tap on agree therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDisagree, "method 'onViewClicked'");
    btnDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAgree, "method 'onViewClicked'");
    btnAgreeView = view;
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
    // target is checked and cleared in place because no fields on it need nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners drops the views' references to the fragment.
    ivCloseDialogView.setOnClickListener(null);
    ivCloseDialogView = null;
    btnDisagreeView.setOnClickListener(null);
    btnDisagreeView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}

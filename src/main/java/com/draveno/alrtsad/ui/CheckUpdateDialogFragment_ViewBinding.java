/*
 * Looks up the update dialog's views in the inflated layout, stores them in the fragment's fields,
 * and routes clicks on the confirm, cancel and background views to its onClick. The constructor
 * does all the binding in one pass. unbind reverses it by nulling the five fragment fields and
 * detaching the three click listeners, and it may run only once.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class CheckUpdateDialogFragment_ViewBinding implements Unbinder {
  private CheckUpdateDialogFragment target;

  /**
   * The three clickable views are also held here, so unbind can still reach them to remove
   * listeners after it has nulled the fragment's fields.
   */
  private View tvTipsConfirmView;

  private View tvTipsCancelView;

  private View rlTipsLayoutView;

  @UiThread
  public CheckUpdateDialogFragment_ViewBinding(final CheckUpdateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail with the field name in the message if an id is missing, so the
    // dialog layout must contain all five ids.
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tvTipsTitle, "field 'tvTipsTitle'", TextView.class);
    target.tvTipsDesc = Utils.findRequiredViewAsType(source, R.id.tvTipsDesc, "field 'tvTipsDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTipsConfirm, "field 'tvTipsConfirm' and method 'onClick'");
    target.tvTipsConfirm = Utils.castView(view, R.id.tvTipsConfirm, "field 'tvTipsConfirm'", TextView.class);
    tvTipsConfirmView = view;
    // DebouncingOnClickListener ignores a click that follows an accepted one too closely, so a
    // fast double tap on confirm does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTipsCancel, "field 'tvTipsCancel' and method 'onClick'");
    target.tvTipsCancel = Utils.castView(view, R.id.tvTipsCancel, "field 'tvTipsCancel'", TextView.class);
    tvTipsCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTipsLayout, "field 'rlTipsLayout' and method 'onClick'");
    target.rlTipsLayout = Utils.castView(view, R.id.rlTipsLayout, "field 'rlTipsLayout'", RelativeLayout.class);
    rlTipsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckUpdateDialogFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipsTitle = null;
    target.tvTipsDesc = null;
    target.tvTipsConfirm = null;
    target.tvTipsCancel = null;
    target.rlTipsLayout = null;

    tvTipsConfirmView.setOnClickListener(null);
    tvTipsConfirmView = null;
    tvTipsCancelView.setOnClickListener(null);
    tvTipsCancelView = null;
    rlTipsLayoutView.setOnClickListener(null);
    rlTipsLayoutView = null;
  }
}

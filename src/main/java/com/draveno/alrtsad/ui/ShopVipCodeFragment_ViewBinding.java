/*
 * Fills ShopVipCodeFragment's code text field and sends clicks on it, on the close icon and on the
 * confirm button to onViewClicked. There is only the two-argument constructor, whose source is the
 * inflated dialog view the fragment passes to ButterKnife.bind. unbind nulls the field and removes
 * all three listeners, and it throws on a second call.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class ShopVipCodeFragment_ViewBinding implements Unbinder {
  private ShopVipCodeFragment target;

  private View tvShoVipCodeView;

  private View ivCloseDialogView;

  private View btnConfirmView;

  @UiThread
  public ShopVipCodeFragment_ViewBinding(final ShopVipCodeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvShoVipCode, "field 'tvShoVipCode' and method 'onViewClicked'");
    target.tvShoVipCode = Utils.castView(view, R.id.tvShoVipCode, "field 'tvShoVipCode'", TextView.class);
    tvShoVipCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon and the confirm button have no fields, only click handlers. Their views are
    // kept only so that unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.ivCloseDialog, "method 'onViewClicked'");
    ivCloseDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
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
    ShopVipCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind is caught by the check above.
    this.target = null;

    target.tvShoVipCode = null;

    tvShoVipCodeView.setOnClickListener(null);
    tvShoVipCodeView = null;
    ivCloseDialogView.setOnClickListener(null);
    ivCloseDialogView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

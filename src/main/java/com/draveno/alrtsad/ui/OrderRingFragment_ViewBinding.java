/*
 * Connects an OrderRingFragment to the views of the layout it inflates itself, which the caller
 * passes in as the source. The constructor fills ten view fields on the fragment and attaches
 * debounced click handlers to four of them, all forwarding to the fragment's onViewClicked. The
 * binder keeps those four views so unbind can detach their handlers. unbind nulls the fragment's
 * fields and the handlers and may run only once per binding, so each bind must be matched by a
 * single unbind.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class OrderRingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private OrderRingFragment target;

  /**
   * Only the four clickable views are kept here, since the other six need no cleanup beyond
   * nulling the fragment's fields.
   */
  private View ivOrderRingCloseView;

  private View tvOrderRingGetCodeView;

  private View tvOrderRingClickSeeView;

  private View btnOrderRingOpenView;

  /**
   * No constructor takes just the fragment, so the caller must pass the root view it inflated.
   */
  @UiThread
  public OrderRingFragment_ViewBinding(final OrderRingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, and its message names the field or method that needed it.
    view = Utils.findRequiredView(source, R.id.ivOrderRingClose, "field 'ivOrderRingClose' and method 'onViewClicked'");
    target.ivOrderRingClose = Utils.castView(view, R.id.ivOrderRingClose, "field 'ivOrderRingClose'", ImageView.class);
    ivOrderRingCloseView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching the fragment's single
    // click handler, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are read or toggled by the fragment but take no clicks, so one typed lookup per
    // field is enough.
    target.tvOrderRingWelcomeTips = Utils.findRequiredViewAsType(source, R.id.tvOrderRingWelcomeTips, "field 'tvOrderRingWelcomeTips'", TextView.class);
    target.tvOrderRingFailTips = Utils.findRequiredViewAsType(source, R.id.tvOrderRingFailTips, "field 'tvOrderRingFailTips'", TextView.class);
    target.etOrderRingSmsCode = Utils.findRequiredViewAsType(source, R.id.etOrderRingSmsCode, "field 'etOrderRingSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvOrderRingGetCode, "field 'tvOrderRingGetCode' and method 'onViewClicked'");
    target.tvOrderRingGetCode = Utils.castView(view, R.id.tvOrderRingGetCode, "field 'tvOrderRingGetCode'", TextView.class);
    tvOrderRingGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrderRingClickSee, "field 'tvOrderRingClickSee' and method 'onViewClicked'");
    target.tvOrderRingClickSee = Utils.castView(view, R.id.tvOrderRingClickSee, "field 'tvOrderRingClickSee'", TextView.class);
    tvOrderRingClickSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrderRingOpen, "field 'btnOrderRingOpen' and method 'onViewClicked'");
    target.btnOrderRingOpen = Utils.castView(view, R.id.btnOrderRingOpen, "field 'btnOrderRingOpen'", AppCompatButton.class);
    btnOrderRingOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderRingSuccessTips = Utils.findRequiredViewAsType(source, R.id.tvOrderRingSuccessTips, "field 'tvOrderRingSuccessTips'", TextView.class);
    target.llOrderRingSuccessTips = Utils.findRequiredViewAsType(source, R.id.llOrderRingSuccessTips, "field 'llOrderRingSuccessTips'", LinearLayout.class);
    target.llOrderRingOrderLayout = Utils.findRequiredViewAsType(source, R.id.llOrderRingOrderLayout, "field 'llOrderRingOrderLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRingFragment target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails here instead of
    // dereferencing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderRingClose = null;
    target.tvOrderRingWelcomeTips = null;
    target.tvOrderRingFailTips = null;
    target.etOrderRingSmsCode = null;
    target.tvOrderRingGetCode = null;
    target.tvOrderRingClickSee = null;
    target.btnOrderRingOpen = null;
    target.tvOrderRingSuccessTips = null;
    target.llOrderRingSuccessTips = null;
    target.llOrderRingOrderLayout = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it.
    ivOrderRingCloseView.setOnClickListener(null);
    ivOrderRingCloseView = null;
    tvOrderRingGetCodeView.setOnClickListener(null);
    tvOrderRingGetCodeView = null;
    tvOrderRingClickSeeView.setOnClickListener(null);
    tvOrderRingClickSeeView = null;
    btnOrderRingOpenView.setOnClickListener(null);
    btnOrderRingOpenView = null;
  }
}

/*
 * Binds LoginFragment's annotated fields to views under a root view and routes their clicks to
 * onViewClicked; ButterKnife.bind creates it and returns it as the fragment's Unbinder. The
 * constructor looks up each id in source, casts the view and stores it on the target. For the four
 * clickable views it also installs a debouncing click listener and keeps the view here. unbind
 * reverses this by nulling the target fields and removing those listeners, and it may run only
 * once.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private LoginFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners after the target's
   * fields are nulled.
   */
  private View ivLoginClearView;
  private View tvLoginCancelView;
  private View tvLoginConfirmView;
  private View tvGetSmsCodeView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent from source, and the description string
    // names the field and method in that error.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.etLoginPhone, "field 'etLoginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivLoginClear, "field 'ivLoginClear' and method 'onViewClicked'");
    target.ivLoginClear = Utils.castView(view, R.id.ivLoginClear, "field 'ivLoginClear'", ImageView.class);
    ivLoginClearView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked, which
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginCancel, "field 'tvLoginCancel' and method 'onViewClicked'");
    target.tvLoginCancel = Utils.castView(view, R.id.tvLoginCancel, "field 'tvLoginCancel'", TextView.class);
    tvLoginCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginConfirm, "field 'tvLoginConfirm' and method 'onViewClicked'");
    target.tvLoginConfirm = Utils.castView(view, R.id.tvLoginConfirm, "field 'tvLoginConfirm'", TextView.class);
    tvLoginConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetSmsCode, "field 'tvGetSmsCode' and method 'onViewClicked'");
    target.tvGetSmsCode = Utils.castView(view, R.id.tvGetSmsCode, "field 'tvGetSmsCode'", TextView.class);
    tvGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGetSmsCode = Utils.findRequiredViewAsType(source, R.id.llGetSmsCode, "field 'llGetSmsCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.ivLoginClear = null;
    target.tvLoginCancel = null;
    target.tvLoginConfirm = null;
    target.etSmsCode = null;
    target.tvGetSmsCode = null;
    target.llGetSmsCode = null;

    // Removing the listeners stops the views from holding references back to the fragment.
    ivLoginClearView.setOnClickListener(null);
    ivLoginClearView = null;
    tvLoginCancelView.setOnClickListener(null);
    tvLoginCancelView = null;
    tvLoginConfirmView.setOnClickListener(null);
    tvLoginConfirmView = null;
    tvGetSmsCodeView.setOnClickListener(null);
    tvGetSmsCodeView = null;
  }
}

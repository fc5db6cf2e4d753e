/*
 * Binds RingSettingDialogFragment's six view fields from the view passed in and routes a click on
 * each of them to onClick, so every bound view is also clickable; unbind nulls the fields and
 * removes the listeners. Unlike the activity binding, the only constructor takes a source view,
 * which here is the dialog layout inflated in onCreateDialog. Each view is also kept in its own
 * field so that unbind can detach its listener.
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

public class RingSettingDialogFragment_ViewBinding implements Unbinder {
  private RingSettingDialogFragment target;

  private View tvRingsettingPhoneView;
  private View tvRingsettingAlarmView;
  private View tvRingsettingSmsView;
  private View tvRingsettingCancelView;
  private View rlRingSettingView;
  private View tvRingsettingCrbtView;

  @UiThread
  public RingSettingDialogFragment_ViewBinding(final RingSettingDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the inflated layout, so the dialog layout must
    // contain all six ids.
    view = Utils.findRequiredView(source, R.id.tvRingsettingPhone, "field 'tvRingsettingPhone' and method 'onClick'");
    target.tvRingsettingPhone = Utils.castView(view, R.id.tvRingsettingPhone, "field 'tvRingsettingPhone'", TextView.class);
    tvRingsettingPhoneView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // run again, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRingsettingAlarm, "field 'tvRingsettingAlarm' and method 'onClick'");
    target.tvRingsettingAlarm = Utils.castView(view, R.id.tvRingsettingAlarm, "field 'tvRingsettingAlarm'", TextView.class);
    tvRingsettingAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRingsettingSms, "field 'tvRingsettingSms' and method 'onClick'");
    target.tvRingsettingSms = Utils.castView(view, R.id.tvRingsettingSms, "field 'tvRingsettingSms'", TextView.class);
    tvRingsettingSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRingsettingCancel, "field 'tvRingsettingCancel' and method 'onClick'");
    target.tvRingsettingCancel = Utils.castView(view, R.id.tvRingsettingCancel, "field 'tvRingsettingCancel'", TextView.class);
    tvRingsettingCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The outer layout gets the same listener, and onClick treats it like cancel.
    view = Utils.findRequiredView(source, R.id.rlRingSetting, "field 'rlRingSetting' and method 'onClick'");
    target.rlRingSetting = Utils.castView(view, R.id.rlRingSetting, "field 'rlRingSetting'", RelativeLayout.class);
    rlRingSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRingsettingCrbt, "field 'tvRingsettingCrbt' and method 'onClick'");
    target.tvRingsettingCrbt = Utils.castView(view, R.id.tvRingsettingCrbt, "field 'tvRingsettingCrbt'", TextView.class);
    tvRingsettingCrbtView = view;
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
    RingSettingDialogFragment target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so a repeat call throws
    // instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled first; the saved view references below still let the
    // listeners be detached afterwards.
    target.tvRingsettingPhone = null;
    target.tvRingsettingAlarm = null;
    target.tvRingsettingSms = null;
    target.tvRingsettingCancel = null;
    target.rlRingSetting = null;
    target.tvRingsettingCrbt = null;

    tvRingsettingPhoneView.setOnClickListener(null);
    tvRingsettingPhoneView = null;
    tvRingsettingAlarmView.setOnClickListener(null);
    tvRingsettingAlarmView = null;
    tvRingsettingSmsView.setOnClickListener(null);
    tvRingsettingSmsView = null;
    tvRingsettingCancelView.setOnClickListener(null);
    tvRingsettingCancelView = null;
    rlRingSettingView.setOnClickListener(null);
    rlRingSettingView = null;
    tvRingsettingCrbtView.setOnClickListener(null);
    tvRingsettingCrbtView = null;
  }
}

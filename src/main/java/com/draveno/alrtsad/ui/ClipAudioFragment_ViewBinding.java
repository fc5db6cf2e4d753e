/*
 * Finds the clip screen's chart, seek bar and text views in the fragment layout and stores them in
 * its fields. Clicks on the select, setting, play and save views go to onViewClicked. The chart,
 * seek bar and name view are bound without listeners. All binding happens in the constructor.
 * unbind nulls the seven fields, detaches the four listeners, and throws if called twice.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.views.SeekBarPressure;

public class ClipAudioFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private ClipAudioFragment target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * fragment's fields are nulled.
   */
  private View tvClipAudioSelectView;

  private View tvClipAudioSettingView;

  private View tvClipAudioPlayView;

  private View tvClipAudioSaveView;

  @UiThread
  public ClipAudioFragment_ViewBinding(final ClipAudioFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail if the layout lacks any of the seven ids, so the fragment layout and
    // these ids must change together.
    target.bcChart = Utils.findRequiredViewAsType(source, R.id.bcChart, "field 'bcChart'", BarChart.class);
    target.sbLoading = Utils.findRequiredViewAsType(source, R.id.sbLoading, "field 'sbLoading'", SeekBarPressure.class);
    view = Utils.findRequiredView(source, R.id.tvClipAudioSelect, "field 'tvClipAudioSelect' and method 'onViewClicked'");
    target.tvClipAudioSelect = Utils.castView(view, R.id.tvClipAudioSelect, "field 'tvClipAudioSelect'", TextView.class);
    tvClipAudioSelectView = view;
    // Every listener forwards to the same onViewClicked, which tells the buttons apart by view id.
    // A click too close after an accepted one is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClipAudioName = Utils.findRequiredViewAsType(source, R.id.tvClipAudioName, "field 'tvClipAudioName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvClipAudioSetting, "field 'tvClipAudioSetting' and method 'onViewClicked'");
    target.tvClipAudioSetting = Utils.castView(view, R.id.tvClipAudioSetting, "field 'tvClipAudioSetting'", TextView.class);
    tvClipAudioSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClipAudioPlay, "field 'tvClipAudioPlay' and method 'onViewClicked'");
    target.tvClipAudioPlay = Utils.castView(view, R.id.tvClipAudioPlay, "field 'tvClipAudioPlay'", TextView.class);
    tvClipAudioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClipAudioSave, "field 'tvClipAudioSave' and method 'onViewClicked'");
    target.tvClipAudioSave = Utils.castView(view, R.id.tvClipAudioSave, "field 'tvClipAudioSave'", TextView.class);
    tvClipAudioSaveView = view;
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
    ClipAudioFragment target = this.target;
    // Throws on a second call instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bcChart = null;
    target.sbLoading = null;
    target.tvClipAudioSelect = null;
    target.tvClipAudioName = null;
    target.tvClipAudioSetting = null;
    target.tvClipAudioPlay = null;
    target.tvClipAudioSave = null;

    // Listeners are removed through the saved views, because the fragment's own fields were nulled
    // just above.
    tvClipAudioSelectView.setOnClickListener(null);
    tvClipAudioSelectView = null;
    tvClipAudioSettingView.setOnClickListener(null);
    tvClipAudioSettingView = null;
    tvClipAudioPlayView.setOnClickListener(null);
    tvClipAudioPlayView = null;
    tvClipAudioSaveView.setOnClickListener(null);
    tvClipAudioSaveView = null;
  }
}

/*
 * Connects a MusicActivity to views in its layout. The constructor looks up seven views by id and
 * stores three of them in the activity's text fields. It attaches one debounced click handler per
 * view, and each handler forwards to the activity's single onViewClicked, which must tell the
 * views apart by id. The binder keeps its own reference to each clicked view so unbind can detach
 * the handlers later. Binding comes first and unbind may run only once, after which the activity's
 * bound fields are null.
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

public class MusicActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means unbind already ran.
   */
  private MusicActivity target;

  /**
   * Each of these seven views is held only so unbind can remove its click listener; the activity
   * itself has fields for just the first three.
   */
  private View tvOpenVipView;

  private View tvLrtsPrizeCodeView;

  private View tvQuitVipView;

  private View tvMiguVipBenefitView;

  private View tvDownMiguAppView;

  private View ivUserInfoBackView;

  private View tvInitUserView;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched and the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and its message quotes the
    // field or method that needed the view; castView likewise fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    tvOpenVipView = view;
    // ButterKnife's debouncing listener suppresses a repeat click fired in quick succession before
    // calling through to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lrts_prize_code, "field 'tv_lrts_prize_code' and method 'onViewClicked'");
    target.tv_lrts_prize_code = Utils.castView(view, R.id.tv_lrts_prize_code, "field 'tv_lrts_prize_code'", TextView.class);
    tvLrtsPrizeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit_vip, "field 'tv_quit_vip' and method 'onViewClicked'");
    target.tv_quit_vip = Utils.castView(view, R.id.tv_quit_vip, "field 'tv_quit_vip'", TextView.class);
    tvQuitVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only receive clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_migu_vip_benefit, "method 'onViewClicked'");
    tvMiguVipBenefitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_migu_app, "method 'onViewClicked'");
    tvDownMiguAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUserInfoBack, "method 'onViewClicked'");
    ivUserInfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_init_user, "method 'onViewClicked'");
    tvInitUserView = view;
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
    MusicActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenVip = null;
    target.tv_lrts_prize_code = null;
    target.tv_quit_vip = null;

    // The anonymous listeners capture the activity, so leaving them on the views would keep the
    // activity reachable from the view tree.
    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;
    tvLrtsPrizeCodeView.setOnClickListener(null);
    tvLrtsPrizeCodeView = null;
    tvQuitVipView.setOnClickListener(null);
    tvQuitVipView = null;
    tvMiguVipBenefitView.setOnClickListener(null);
    tvMiguVipBenefitView = null;
    tvDownMiguAppView.setOnClickListener(null);
    tvDownMiguAppView = null;
    ivUserInfoBackView.setOnClickListener(null);
    ivUserInfoBackView = null;
    tvInitUserView.setOnClickListener(null);
    tvInitUserView = null;
  }
}

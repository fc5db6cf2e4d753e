/*
 * Connects MainActivity's annotated fields to views in its layout and routes clicks on the four
 * tab buttons to MainActivity.onViewClicked. The constructor either fills every field or fails,
 * and it keeps each clicked view so that unbind can detach that view's listener. unbind clears
 * both the fields and the listeners, and it may be called only once.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnHomeView;

  private View btnCategoryView;

  private View btnClipView;

  private View btnMineView;

  /**
   * Uses the window's decor view as the search root, so it finds the views set by setContentView
   * and must run after that call.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from source, and the quoted description names the
   * field and method in that error. A layout change that drops one of these ids therefore fails
   * here, at bind time, rather than later.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.mainFrame, "field 'mainFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnHome, "field 'btnHome' and method 'onViewClicked'");
    target.btnHome = Utils.castView(view, R.id.btnHome, "field 'btnHome'", AppCompatButton.class);
    btnHomeView = view;
    // DebouncingOnClickListener drops further clicks until its reset is posted back on the main
    // thread, and that gate is shared by all its instances, so two tab taps in the same frame
    // switch tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCategory, "field 'btnCategory' and method 'onViewClicked'");
    target.btnCategory = Utils.castView(view, R.id.btnCategory, "field 'btnCategory'", AppCompatButton.class);
    btnCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClip, "field 'btnClip' and method 'onViewClicked'");
    target.btnClip = Utils.castView(view, R.id.btnClip, "field 'btnClip'", AppCompatButton.class);
    btnClipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMine, "field 'btnMine' and method 'onViewClicked'");
    target.btnMine = Utils.castView(view, R.id.btnMine, "field 'btnMine'", AppCompatButton.class);
    btnMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  /**
   * Clears the target first, so a second call throws. The listeners are removed as well because
   * each one holds the activity and would keep it reachable from the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFrame = null;
    target.btnHome = null;
    target.btnCategory = null;
    target.btnClip = null;
    target.btnMine = null;
    target.linearLayout = null;

    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnCategoryView.setOnClickListener(null);
    btnCategoryView = null;
    btnClipView.setOnClickListener(null);
    btnClipView = null;
    btnMineView.setOnClickListener(null);
    btnMineView = null;
  }
}

/*
 * Connects FeedbackActivity's annotated fields to views in its layout, and routes clicks on the
 * back icon and the submit button to its onViewClicked. unbind reverses every field assignment and
 * listener, so the views stop referencing the activity.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which treats a null here as a second call and rejects it.
   */
  private FeedbackActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their click listeners.
   */
  private View ivUserInfoBackView;

  private View btnFeedbackSumbitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message.
    // castView then checks that the view is an ImageView before assigning it.
    view = Utils.findRequiredView(source, R.id.ivUserInfoBack, "field 'ivUserInfoBack' and method 'onViewClicked'");
    target.ivUserInfoBack = Utils.castView(view, R.id.ivUserInfoBack, "field 'ivUserInfoBack'", ImageView.class);
    ivUserInfoBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a rapid
    // double tap reaches onViewClicked once. The clicked view is passed on so the shared handler
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rbtnFeedbackProduct = Utils.findRequiredViewAsType(source, R.id.rbtnFeedbackProduct, "field 'rbtnFeedbackProduct'", AppCompatRadioButton.class);
    target.rbtnFeedbackError = Utils.findRequiredViewAsType(source, R.id.rbtnFeedbackError, "field 'rbtnFeedbackError'", AppCompatRadioButton.class);
    target.rbtnFeedbackSong = Utils.findRequiredViewAsType(source, R.id.rbtnFeedbackSong, "field 'rbtnFeedbackSong'", AppCompatRadioButton.class);
    target.etFeedbackText = Utils.findRequiredViewAsType(source, R.id.etFeedbackText, "field 'etFeedbackText'", EditText.class);
    target.etFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.etFeedbackPhone, "field 'etFeedbackPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnFeedbackSumbit, "field 'btnFeedbackSumbit' and method 'onViewClicked'");
    target.btnFeedbackSumbit = Utils.castView(view, R.id.btnFeedbackSumbit, "field 'btnFeedbackSumbit'", AppCompatButton.class);
    btnFeedbackSumbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserInfoBack = null;
    target.rbtnFeedbackProduct = null;
    target.rbtnFeedbackError = null;
    target.rbtnFeedbackSong = null;
    target.etFeedbackText = null;
    target.etFeedbackPhone = null;
    target.btnFeedbackSumbit = null;

    // Removing the listeners drops the anonymous classes that hold the activity; the saved views
    // are released after that.
    ivUserInfoBackView.setOnClickListener(null);
    ivUserInfoBackView = null;
    btnFeedbackSumbitView.setOnClickListener(null);
    btnFeedbackSumbitView = null;
  }
}

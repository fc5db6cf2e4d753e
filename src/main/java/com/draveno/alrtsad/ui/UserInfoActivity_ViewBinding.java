/*
 * Assigns UserInfoActivity's five view fields and sends clicks on the back icon and the logout
 * button to onViewClicked. The one-argument constructor binds against the window's decor view, so
 * setContentView must already have run. unbind nulls all five fields, detaches both listeners and
 * throws if called again.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Kept only so that unbind can remove the listener from the same view. The logout button's view
   * is kept for the same reason.
   */
  private View ivUserInfoBackView;

  private View btnUserInfoLogoutView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast to the
    // field's type. castView fails, naming the field, if the view has another type.
    view = Utils.findRequiredView(source, R.id.ivUserInfoBack, "field 'ivUserInfoBack' and method 'onViewClicked'");
    target.ivUserInfoBack = Utils.castView(view, R.id.ivUserInfoBack, "field 'ivUserInfoBack'", ImageView.class);
    ivUserInfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need no listener, so each is found and cast in a single step.
    target.ivUserInfoIcon = Utils.findRequiredViewAsType(source, R.id.ivUserInfoIcon, "field 'ivUserInfoIcon'", ImageView.class);
    target.tvUserInfoNickName = Utils.findRequiredViewAsType(source, R.id.tvUserInfoNickName, "field 'tvUserInfoNickName'", TextView.class);
    target.tvUserInfoPhone = Utils.findRequiredViewAsType(source, R.id.tvUserInfoPhone, "field 'tvUserInfoPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUserInfoLogout, "field 'btnUserInfoLogout' and method 'onViewClicked'");
    target.btnUserInfoLogout = Utils.castView(view, R.id.btnUserInfoLogout, "field 'btnUserInfoLogout'", AppCompatButton.class);
    btnUserInfoLogoutView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been reset on the main thread. A quick double tap on logout therefore calls onViewClicked
    // once.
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
    UserInfoActivity target = this.target;
    // This guards against a second unbind, when the listener views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no bound views after unbind.
    target.ivUserInfoBack = null;
    target.ivUserInfoIcon = null;
    target.tvUserInfoNickName = null;
    target.tvUserInfoPhone = null;
    target.btnUserInfoLogout = null;

    ivUserInfoBackView.setOnClickListener(null);
    ivUserInfoBackView = null;
    btnUserInfoLogoutView.setOnClickListener(null);
    btnUserInfoLogoutView = null;
  }
}

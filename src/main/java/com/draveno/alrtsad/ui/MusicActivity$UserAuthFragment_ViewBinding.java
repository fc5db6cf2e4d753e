/*
 * Attaches the close, disagree and agree views of the authorisation dialog to
 * UserAuthFragment.onViewClicked, and detaches them in unbind. No view is stored on the fragment,
 * so the views are kept here only so their listeners can be removed.
 */
package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class MusicActivity$UserAuthFragment_ViewBinding implements Unbinder {
    private MusicActivity.UserAuthFragment target;

    private View btnAgreeView;
    private View btnDisagreeView;
    private View ivCloseDialogView;

    @UiThread
    public MusicActivity$UserAuthFragment_ViewBinding(final MusicActivity.UserAuthFragment target, View source) {
        this.target = target;

        View view;
        // A missing id fails when the binding is built. All three listeners feed one handler,
        // which switches on the view id.
        view = Utils.findRequiredView(source, R.id.ivCloseDialog, "method 'onViewClicked'");
        ivCloseDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDisagree, "method 'onViewClicked'");
        btnDisagreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAgree, "method 'onViewClicked'");
        btnAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target makes a repeated unbind throw instead of running twice. With no fragment
        // fields bound, only the listeners remain to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Listeners are detached before the views are dropped, so a queued click cannot reach a
        // fragment whose dialog view is destroyed.
        btnAgreeView.setOnClickListener(null);
        btnAgreeView = null;
        btnDisagreeView.setOnClickListener(null);
        btnDisagreeView = null;
        ivCloseDialogView.setOnClickListener(null);
        ivCloseDialogView = null;
    }
}

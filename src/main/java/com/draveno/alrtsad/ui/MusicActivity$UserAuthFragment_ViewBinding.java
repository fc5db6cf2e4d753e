package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

/**
 * Binds only click listeners for the dialog's three controls. No view fields are set on the
 * target.
 */
public class MusicActivity$UserAuthFragment_ViewBinding implements Unbinder {
    private MusicActivity.UserAuthFragment target;

    private View view2131230762;
    private View view2131230766;
    private View view2131230836;

    @UiThread
    public MusicActivity$UserAuthFragment_ViewBinding(final MusicActivity.UserAuthFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the inflated layout lacks this id.
        view = Utils.findRequiredView(source, R.id.ivCloseDialog, "method 'onViewClicked'");
        view2131230836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDisagree, "method 'onViewClicked'");
        view2131230766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAgree, "method 'onViewClicked'");
        view2131230762 = view;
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
        // A second unbind throws, so onDestroyView must run at most once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131230762.setOnClickListener(null);
        view2131230762 = null;
        view2131230766.setOnClickListener(null);
        view2131230766 = null;
        view2131230836.setOnClickListener(null);
        view2131230836 = null;
    }
}

package com.draveno.alrtsad.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

/**
 * Binds MineFragment's views and sends every clickable one to the single onViewClicked, which has
 * to branch on the clicked view's id.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Each of these keeps a view that was given a click listener, so unbind can clear that
     * listener. Views bound only as fields are not kept here.
     */
    private View view2131230843;
    private View view2131230903;
    private View view2131230770;
    private View view2131230904;
    private View view2131230905;
    private View view2131230901;
    private View view2131230902;
    private View view2131230906;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when source lacks the id, so the layout must contain every id
        // bound here.
        view = Utils.findRequiredView(source, R.id.ivMinePicture, "field 'ivMinePicture' and method 'onViewClicked'");
        target.ivMinePicture = Utils.castView(view, R.id.ivMinePicture, "field 'ivMinePicture'", ImageView.class);
        view2131230843 = view;
        // The debouncing listener ignores taps that come in quick succession, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tvMineName, "field 'tvMineName'", TextView.class);
        target.tvMineCrbtPhone = Utils.findRequiredViewAsType(source, R.id.tvMineCrbtPhone, "field 'tvMineCrbtPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlMineClickLogin, "field 'rlMineClickLogin' and method 'onViewClicked'");
        target.rlMineClickLogin = Utils.castView(view, R.id.rlMineClickLogin, "field 'rlMineClickLogin'", RelativeLayout.class);
        view2131230903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMineReplaceCrbt, "field 'btnMineReplaceCrbt' and method 'onViewClicked'");
        target.btnMineReplaceCrbt = Utils.castView(view, R.id.btnMineReplaceCrbt, "field 'btnMineReplaceCrbt'", AppCompatButton.class);
        view2131230770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMineCollectRing, "field 'rlMineCollectRing' and method 'onViewClicked'");
        target.rlMineCollectRing = Utils.castView(view, R.id.rlMineCollectRing, "field 'rlMineCollectRing'", RelativeLayout.class);
        view2131230904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMineFeedback, "field 'rlMineFeedback' and method 'onViewClicked'");
        target.rlMineFeedback = Utils.castView(view, R.id.rlMineFeedback, "field 'rlMineFeedback'", RelativeLayout.class);
        view2131230905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMineAboutus, "field 'rlMineAboutus' and method 'onViewClicked'");
        target.rlMineAboutus = Utils.castView(view, R.id.rlMineAboutus, "field 'rlMineAboutus'", RelativeLayout.class);
        view2131230901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMineClearCache, "field 'rlMineClearCache' and method 'onViewClicked'");
        target.rlMineClearCache = Utils.castView(view, R.id.rlMineClearCache, "field 'rlMineClearCache'", RelativeLayout.class);
        view2131230902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMinrCrbtRing = Utils.findRequiredViewAsType(source, R.id.tvMinrCrbtRing, "field 'tvMinrCrbtRing'", TextView.class);
        target.ivMineIsVip = Utils.findRequiredViewAsType(source, R.id.ivMineIsVip, "field 'ivMineIsVip'", ImageView.class);

        // rlOpenVip is clickable but is not stored on the target. This field is its only
        // reference, kept for unbind.
        view = Utils.findRequiredView(source, R.id.rlOpenVip, "method 'onViewClicked'");
        view2131230906 = view;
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
        MineFragment target = this.target;
        // A second unbind throws instead of doing nothing, so call it once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes the check above fail on any later call.
        this.target = null;

        // Nulling the fragment's view fields lets those views be collected while the fragment
        // object itself is still referenced.
        target.ivMinePicture = null;
        target.tvMineName = null;
        target.tvMineCrbtPhone = null;
        target.rlMineClickLogin = null;
        target.btnMineReplaceCrbt = null;
        target.rlMineCollectRing = null;
        target.rlMineFeedback = null;
        target.rlMineAboutus = null;
        target.rlMineClearCache = null;
        target.tvMinrCrbtRing = null;
        target.ivMineIsVip = null;

        // Removing the listeners drops their references to target.
        view2131230843.setOnClickListener(null);
        view2131230843 = null;
        view2131230903.setOnClickListener(null);
        view2131230903 = null;
        view2131230770.setOnClickListener(null);
        view2131230770 = null;
        view2131230904.setOnClickListener(null);
        view2131230904 = null;
        view2131230905.setOnClickListener(null);
        view2131230905 = null;
        view2131230901.setOnClickListener(null);
        view2131230901 = null;
        view2131230902.setOnClickListener(null);
        view2131230902 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
    }
}

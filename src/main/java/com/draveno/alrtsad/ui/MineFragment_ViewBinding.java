/*
 * Connects a MineFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view in the source hierarchy and stores most of them on
 * fields of the fragment. It routes clicks from eight views to the fragment's single onViewClicked
 * method and keeps its own reference to each clicked view. unbind reverses this: it clears the
 * fragment's view fields, detaches every click listener and drops the held views. The constructor
 * runs once the layout exists, and unbind may be called only once per binding.
 */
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

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private MineFragment target;

    /**
     * Each of these fields keeps a view that received a click listener so unbind can detach it
     * later. This includes rlOpenVip, which has no field on the fragment.
     */
    private View ivMinePictureView;
    private View rlMineClickLoginView;
    private View btnMineReplaceCrbtView;
    private View rlMineCollectRingView;
    private View rlMineFeedbackView;
    private View rlMineAboutusView;
    private View rlMineClearCacheView;
    private View rlOpenVipView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for every lookup that needs both a fragment field and a listener, so the same
        // view object is stored on the fragment and in the matching field here.
        View view;
        // Fails when the binding is built if the layout lacks this id; the description text only
        // feeds that failure's message.
        view = Utils.findRequiredView(source, R.id.ivMinePicture, "field 'ivMinePicture' and method 'onViewClicked'");
        target.ivMinePicture = Utils.castView(view, R.id.ivMinePicture, "field 'ivMinePicture'", ImageView.class);
        ivMinePictureView = view;
        // The debouncing listener collapses rapid repeated taps into one call. Every listener here
        // calls the same method, so onViewClicked must branch on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Display-only views are looked up and cast in one step and get no listener, so unbind
        // only has to null them.
        target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tvMineName, "field 'tvMineName'", TextView.class);
        target.tvMineCrbtPhone = Utils.findRequiredViewAsType(source, R.id.tvMineCrbtPhone, "field 'tvMineCrbtPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlMineClickLogin, "field 'rlMineClickLogin' and method 'onViewClicked'");
        target.rlMineClickLogin = Utils.castView(view, R.id.rlMineClickLogin, "field 'rlMineClickLogin'", RelativeLayout.class);
        rlMineClickLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMineReplaceCrbt, "field 'btnMineReplaceCrbt' and method 'onViewClicked'");
        target.btnMineReplaceCrbt = Utils.castView(view, R.id.btnMineReplaceCrbt, "field 'btnMineReplaceCrbt'", AppCompatButton.class);
        btnMineReplaceCrbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMineCollectRing, "field 'rlMineCollectRing' and method 'onViewClicked'");
        target.rlMineCollectRing = Utils.castView(view, R.id.rlMineCollectRing, "field 'rlMineCollectRing'", RelativeLayout.class);
        rlMineCollectRingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMineFeedback, "field 'rlMineFeedback' and method 'onViewClicked'");
        target.rlMineFeedback = Utils.castView(view, R.id.rlMineFeedback, "field 'rlMineFeedback'", RelativeLayout.class);
        rlMineFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMineAboutus, "field 'rlMineAboutus' and method 'onViewClicked'");
        target.rlMineAboutus = Utils.castView(view, R.id.rlMineAboutus, "field 'rlMineAboutus'", RelativeLayout.class);
        rlMineAboutusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMineClearCache, "field 'rlMineClearCache' and method 'onViewClicked'");
        target.rlMineClearCache = Utils.castView(view, R.id.rlMineClearCache, "field 'rlMineClearCache'", RelativeLayout.class);
        rlMineClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMinrCrbtRing = Utils.findRequiredViewAsType(source, R.id.tvMinrCrbtRing, "field 'tvMinrCrbtRing'", TextView.class);
        // Like tvMinrCrbtRing above, this view is only stored and receives no clicks.
        target.ivMineIsVip = Utils.findRequiredViewAsType(source, R.id.ivMineIsVip, "field 'ivMineIsVip'", ImageView.class);

        // Bound for its click alone: the fragment has no field for rlOpenVip, so the view is
        // referenced only by rlOpenVipView.
        view = Utils.findRequiredView(source, R.id.rlOpenVip, "method 'onViewClicked'");
        rlOpenVipView = view;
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
        // The field is read into a local and cleared first, so a second call hits the exception
        // instead of touching released views.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the destroyed hierarchy be collected while the
        // fragment lives on. Fragment code that runs after unbind will find these fields null.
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

        // Removing each listener keeps a late click from calling onViewClicked on a fragment whose
        // views are gone, and dropping the view afterwards releases it.
        ivMinePictureView.setOnClickListener(null);
        ivMinePictureView = null;
        rlMineClickLoginView.setOnClickListener(null);
        rlMineClickLoginView = null;
        btnMineReplaceCrbtView.setOnClickListener(null);
        btnMineReplaceCrbtView = null;
        rlMineCollectRingView.setOnClickListener(null);
        rlMineCollectRingView = null;
        rlMineFeedbackView.setOnClickListener(null);
        rlMineFeedbackView = null;
        rlMineAboutusView.setOnClickListener(null);
        rlMineAboutusView = null;
        rlMineClearCacheView.setOnClickListener(null);
        rlMineClearCacheView = null;
        rlOpenVipView.setOnClickListener(null);
        rlOpenVipView = null;
    }
}

/*
 * Fills each view field of a HomeRingListAdapter row holder from the row's view tree, and clears
 * those fields again on unbind. The constructor looks up every id once under source and stores the
 * view in the holder. unbind() works only once: the target reference is dropped first, so a second
 * call finds it null and throws.
 */
package com.draveno.alrtsad.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draveno.alrtsad.R;

public class HomeRingListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled; null after unbind(), which is how a repeated unbind is
     * detected.
     */
    private HomeRingListAdapter.ViewHolder target;

    @UiThread
    public HomeRingListAdapter$ViewHolder_ViewBinding(HomeRingListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given class. The quoted text
        // names the field in the exception raised when the view is absent or of another type, so a
        // layout without one of these ids fails here at bind time.
        target.llRingItemLayout = Utils.findRequiredViewAsType(source, R.id.llRingItemLayout, "field 'llRingItemLayout'", LinearLayout.class);
        target.tvRingItemPosition = Utils.findRequiredViewAsType(source, R.id.tvRingItemPosition, "field 'tvRingItemPosition'", TextView.class);
        target.ivRingItemPlay = Utils.findRequiredViewAsType(source, R.id.ivRingItemPlay, "field 'ivRingItemPlay'", ImageView.class);
        target.tvRingItemName = Utils.findRequiredViewAsType(source, R.id.tvRingItemName, "field 'tvRingItemName'", TextView.class);
        target.ivRingItemCrbtImg = Utils.findRequiredViewAsType(source, R.id.ivRingItemCrbtImg, "field 'ivRingItemCrbtImg'", ImageView.class);
        target.ivRingItemNewImg = Utils.findRequiredViewAsType(source, R.id.ivRingItemNewImg, "field 'ivRingItemNewImg'", ImageView.class);
        target.ivRingItemHotImg = Utils.findRequiredViewAsType(source, R.id.ivRingItemHotImg, "field 'ivRingItemHotImg'", ImageView.class);
        target.tvRingItemDesc = Utils.findRequiredViewAsType(source, R.id.tvRingItemDesc, "field 'tvRingItemDesc'", TextView.class);
        target.tvRingItemCount = Utils.findRequiredViewAsType(source, R.id.tvRingItemCount, "field 'tvRingItemCount'", TextView.class);
        target.tvRingItemSetting = Utils.findRequiredViewAsType(source, R.id.tvRingItemSetting, "field 'tvRingItemSetting'", TextView.class);
        target.tvRingItemCollect = Utils.findRequiredViewAsType(source, R.id.tvRingItemCollect, "field 'tvRingItemCollect'", TextView.class);
        target.llRingItemSubbar = Utils.findRequiredViewAsType(source, R.id.llRingItemSubbar, "field 'llRingItemSubbar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRingListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind() stops at the check above.
        this.target = null;

        // Dropping the view references lets the row's views be released even while the holder
        // object is still referenced.
        target.llRingItemLayout = null;
        target.tvRingItemPosition = null;
        target.ivRingItemPlay = null;
        target.tvRingItemName = null;
        target.ivRingItemCrbtImg = null;
        target.ivRingItemNewImg = null;
        target.ivRingItemHotImg = null;
        target.tvRingItemDesc = null;
        target.tvRingItemCount = null;
        target.tvRingItemSetting = null;
        target.tvRingItemCollect = null;
        target.llRingItemSubbar = null;
    }
}

/*
 * Base for the app's fragments. It pauses the shared MediaPlayerClient when the fragment pauses,
 * and it starts activities with the same activityData and activityType extras as BaseActivity,
 * releasing the player first.
 */
package com.draveno.alrtsad.base;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.draveno.alrtsad.AppContext;
import com.draveno.alrtsad.player.MediaPlayerClient;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayerClient.getInstance().pause();
    }

    public void startActivity(Class<?> cls, String param) {
        this.startActivity(cls, param, AppContext.ACTIVITY_TYPE_DEFAULT);
    }

    public void startActivity(Class<?> cls, String param, int type) {
        MediaPlayerClient.getInstance().release();
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("activityData", param);
        intent.putExtra("activityType", type);
        // Goes through Fragment.startActivity, which needs the fragment to be attached to its
        // host.
        this.startActivity(intent);
    }
}

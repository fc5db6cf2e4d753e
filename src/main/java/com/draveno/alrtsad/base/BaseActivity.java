/*
 * Base for the app's activities. It draws content under a transparent or translucent status bar,
 * and on Android 6.0 and later it asks at startup for any AppContext.APP_PERMISSIONS entries not
 * yet granted. It also ties the shared MediaPlayerClient to the activity lifecycle.
 * checkPermission and initPermission call each other: checkPermission rebuilds mPermissionList
 * from the missing permissions, and initPermission sends that list to the system.
 * onRequestPermissionsResult matches the answers against APP_PERMISSIONS, drops granted ones from
 * mPermissionList and reports each match to the listener last set by requestPermission.
 */
package com.draveno.alrtsad.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.draveno.alrtsad.AppContext;
import com.draveno.alrtsad.listener.RequestPermissionListener;
import com.draveno.alrtsad.player.MediaPlayerClient;

import java.util.LinkedList;
import java.util.List;

/**
 * Activity基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Request code for a single permission asked through requestPermission, while 0x101 below
     * marks the startup batch. onRequestPermissionsResult does not branch on either code and only
     * passes it on to the listener.
     */
    private final int REQUEST_CODE_PERMISSION = 0x100;
    private final int REQUEST_CODE_PERMISSIONS = 0x101;
    /**
     * Permissions from APP_PERMISSIONS that are still missing; checkPermission refills it and it
     * shrinks as grants arrive.
     */
    private List<String> mPermissionList = null;
    /**
     * Only one listener is held: each requestPermission call replaces it, and batch results also
     * go to whichever listener was set last.
     */
    private RequestPermissionListener mRequestPermissionListener = null;
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window lay out across the whole screen so the status bar overlays the content.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = this.getWindow().getDecorView();
            // On 5.0 and later the content extends behind the status bar and the layout stays
            // stable when system bars show or hide. The bar is then made fully transparent.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = this.getWindow().getAttributes();
            // KitKat has no status bar colour, so a translucent status flag is OR-ed into the
            // window attributes instead; below KitKat nothing changes.
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }

        // mPermissionList is still null here, so this goes through checkPermission first and only
        // raises a dialog when something is missing.
        initPermission();
    }



    @Override
    protected void onPause() {
        super.onPause();
        // The player is a shared singleton, so pausing here stops playback whenever this screen
        // leaves the foreground.
        MediaPlayerClient.getInstance().pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping frees the player's resources, so playback has to be set up again after the
        // activity returns.
        MediaPlayerClient.getInstance().release();
    }

    public void checkPermission() {
        if (mPermissionList == null) {
            mPermissionList = new LinkedList<>();
        } else {
            mPermissionList.clear();
        }
        for (String permissionItem : AppContext.APP_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(BaseActivity.this, permissionItem) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissionItem);
            }
        }
        // Asks only when at least one permission is missing; if all are granted, nothing is
        // requested and no listener is called.
        if (mPermissionList != null && mPermissionList.size() > 0) {
            initPermission();
        }
    }

    public boolean checkPermission(String permissionItem) {
        // A null or empty name counts as granted, so callers get true without a system check.
        return TextUtils.isEmpty(permissionItem) || ContextCompat.checkSelfPermission(BaseActivity.this, permissionItem) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(String permissionItem, RequestPermissionListener requestListener) {
        // The listener is stored even when permissionItem is empty, but in that case neither
        // callback fires.
        mRequestPermissionListener = requestListener;
        if (!TextUtils.isEmpty(permissionItem)) {
            if (ContextCompat.checkSelfPermission(BaseActivity.this, permissionItem) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permissionItem}, REQUEST_CODE_PERMISSION);
            } else if (requestListener != null) {
                // Already granted: no dialog, and so no result to wait for.
                requestListener.onSuccess(REQUEST_CODE_PERMISSION, new String[]{permissionItem}, new int[]{PackageManager.PERMISSION_GRANTED});
            }
        }
    }

    private void initPermission() {
        // Runtime permissions exist only from 6.0; on older releases nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPermissionList == null || mPermissionList.size() == 0) {
                // checkPermission asks for whatever is missing itself
                checkPermission();
                return;
            }
            // Sized to the list so toArray fills this array rather than allocating another.
            String[] permissions = new String[mPermissionList.size()];
            if (mPermissionList != null && !(mPermissionList.isEmpty())) {
                ActivityCompat.requestPermissions(BaseActivity.this, mPermissionList.toArray(permissions), REQUEST_CODE_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions == null || grantResults == null) {
            return;
        }
        int permissionsLength = permissions.length;
        int grantResultsLength = grantResults.length;
        int appPermissionsLength = AppContext.APP_PERMISSIONS.length;
        // Picks how answers are matched. With three APP_PERMISSIONS, a batch answer listing all
        // three takes this branch and compares by position (permissions[0] with
        // APP_PERMISSIONS[0], and so on). A single answer from requestPermission has length 1 and
        // takes the nested search below.
        if (permissionsLength >= appPermissionsLength && grantResultsLength >= appPermissionsLength) {
            for (int i = 0; i < permissionsLength; i++) {
                // Matching ignores case, and an entry whose name differs from APP_PERMISSIONS at
                // the same index is skipped without a callback.
                if (appPermissionsLength >= i && (permissions[i].equalsIgnoreCase(AppContext.APP_PERMISSIONS[i])) && grantResultsLength >= i) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (mRequestPermissionListener != null) {
                            // Each callback gets the full arrays, not just entry i, and runs once
                            // per matched entry, so a three-permission answer can mix onFailed and
                            // onSuccess calls.
                            mRequestPermissionListener.onFailed(requestCode, permissions, grantResults);
                        }
                    } else {
                        if (mPermissionList != null) {
                            mPermissionList.remove(AppContext.APP_PERMISSIONS[i]);
                        }
                        if (mRequestPermissionListener != null) {
                            mRequestPermissionListener.onSuccess(requestCode, permissions, grantResults);
                        }
                    }
                }
            }
        } else {
            // Searches every answer for each APP_PERMISSIONS entry, so order does not matter. A
            // permission outside APP_PERMISSIONS, such as one passed to requestPermission, gets no
            // callback here.
            for (int i = 0; i < appPermissionsLength; i++) {
                String appPermissionsItem = AppContext.APP_PERMISSIONS[i];
                for (int j = 0; j < permissionsLength; j++) {
                    if (permissions[j].equalsIgnoreCase(appPermissionsItem) && grantResultsLength >= j) {
                        if (grantResults[j] != PackageManager.PERMISSION_GRANTED) {
                            if (mRequestPermissionListener != null) {
                                mRequestPermissionListener.onFailed(requestCode, permissions, grantResults);
                            }
                        } else {
                            if (mPermissionList != null) {
                                mPermissionList.remove(appPermissionsItem);
                            }
                            if (mRequestPermissionListener != null) {
                                mRequestPermissionListener.onSuccess(requestCode, permissions, grantResults);
                            }
                        }
                    }
                }
            }
        }
    }

    public void startActivity(Class<?> cls, String param) {
        // Uses AppContext.ACTIVITY_TYPE_DEFAULT as the type.
        this.startActivity(cls, param, AppContext.ACTIVITY_TYPE_DEFAULT);
    }

    public void startActivity(Class<?> cls, String param, int type) {
        // Playback is released before leaving so the next screen starts without the previous
        // track.
        MediaPlayerClient.getInstance().release();
        Intent intent = new Intent(BaseActivity.this, cls);
        // The key names activityData and activityType must match whatever the started activity
        // reads.
        intent.putExtra("activityData", param);
        intent.putExtra("activityType", type);
        this.startActivity(intent);
    }
}

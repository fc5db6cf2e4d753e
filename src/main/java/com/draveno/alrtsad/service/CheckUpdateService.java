package com.draveno.alrtsad.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.draveno.alrtsad.http.HttpConfig;
import com.draveno.alrtsad.ui.CheckUpdateDialogFragment;
import com.draveno.alrtsad.utils.HttpUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查升级：拿到界面后向升级服务器查询最新版本，比当前 versionCode 新时弹出升级对话框
 */
public class CheckUpdateService extends Service {

    private static final String TAG = "CheckUpdateService";
    private static final String VERSION_PATH = "api/app/getVersion";

    private Activity mActivity;

    public class MyBuild extends Binder {
        public CheckUpdateService getService() {
            return CheckUpdateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBuild();
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
        checkUpdate();
    }

    private void checkUpdate() {
        String url = Uri.withAppendedPath(Uri.parse(HttpConfig.getApiUrl()), VERSION_PATH).toString();
        HttpUtil.get(this, url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.i(TAG, "onFailure: " + statusCode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject data = new JSONObject(responseString).getJSONObject("data");
                    int versionCode = data.getInt("versionCode");
                    String downloadUrl = data.getString("downloadUrl");
                    if (versionCode > currentVersionCode() && !TextUtils.isEmpty(downloadUrl)) {
                        showUpdateDialog(downloadUrl);
                    }
                } catch (JSONException e) {
                    Log.i(TAG, "onSuccess: " + responseString);
                }
            }
        });
    }

    private int currentVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(String downloadUrl) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        CheckUpdateDialogFragment dialog = new CheckUpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("downloadUrl", downloadUrl);
        dialog.setArguments(bundle);
        dialog.show(mActivity.getFragmentManager(), CheckUpdateDialogFragment.class.getName());
    }
}

/*
 * Application subclass that publishes itself through sInstance, creates a Handler, loads a native
 * library and installs itself as the default uncaught exception handler. sInstance and mHandler
 * stay null until onCreate runs. Each crash is saved as JSON via Logger.log2Preferences, then
 * passed to the previous handler.
 */
package com.draveno.alrtsad;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.cmsc.cmmusic.common.Logger;
import com.draveno.alrtsad.mediaframe.wavmodule.util.CrashUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application implements Thread.UncaughtExceptionHandler{

    public static MyApplication sInstance ;
    public Handler mHandler;
    /** The handler that was there before, which ends the process once the crash is logged. */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler();
        sInstance = this;
        CrashUtils.init(this);
        // A missing native library is only printed, so startup continues without it.
        try {
            System.loadLibrary("mg20pbase");
        }catch (UnsatisfiedLinkError e){
            e.printStackTrace();
        }
        // The old handler is read before this one replaces it; in the reverse order, the saved
        // handler would be this object itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.i("com.draveno.liulian","onTerminate...");
        mHandler=null;
        sInstance=null;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if(null == e){
            return;
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ExceptionName",e.getClass().getName())
                    .put("StackTrace",Log.getStackTraceString(e));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        //异常信息保存到本地
        Logger.log2Preferences(this,jsonObject.toString());
        // When no earlier handler existed, the crash ends here once it has been saved.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}

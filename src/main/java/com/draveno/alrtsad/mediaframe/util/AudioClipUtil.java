/*
 * Picks the clipping path from the source file's extension and runs it on a new background thread.
 * It wraps the caller's callback so that every progress, finish and error event is reposted to the
 * main looper. clipAudio returns at once, and results arrive only through the callback.
 */
package com.draveno.alrtsad.mediaframe.util;

import android.os.Handler;
import android.os.Looper;

import com.draveno.alrtsad.mediaframe.AudioClipCallBack;
import com.draveno.alrtsad.mediaframe.AudioFramework;

/**
 * Clips srcPath to dstPath between startMs and endMs off the main thread: MP3 sources by copying
 * their frames, others by decoding to WAV and cutting it. The callbacks arrive on the main thread.
 */
public class AudioClipUtil {

    public static void clipAudio(final String srcPath, final String dstPath, final int startMs, final int endMs,
                                 final AudioClipCallBack callBack) {
        // Bound to the main looper, so runnables posted from the worker thread run on the UI
        // thread in the order they were posted.
        final Handler handler = new Handler(Looper.getMainLooper());
        final AudioClipCallBack mainThreadCallBack = new AudioClipCallBack() {
            @Override
            public void onCliping(final int progress) {
                // progress is final so each runnable keeps the value of its own event; callBack
                // runs later, on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onCliping(progress);
                    }
                });
            }

            @Override
            public void onFinish(final String output) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFinish(output);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(error);
                    }
                });
            }
        };
        // Each call starts its own thread with its own AudioFramework, so several clips can run in
        // parallel.
        new Thread() {
            @Override
            public void run() {
                AudioFramework framework = new AudioFramework();
                // The extension check ignores case, so a file ending in .MP3 also takes the MP3
                // path; a null srcPath falls through to clipWav.
                if (srcPath != null && srcPath.toLowerCase().endsWith(".mp3")) {
                    framework.clipMp3(srcPath, dstPath, startMs, endMs, mainThreadCallBack);
                } else {
                    framework.clipWav(srcPath, dstPath, startMs, endMs, mainThreadCallBack);
                }
            }
        }.start();
    }
}

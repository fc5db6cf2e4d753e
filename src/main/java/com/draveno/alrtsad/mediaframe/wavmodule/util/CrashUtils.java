package com.draveno.alrtsad.mediaframe.wavmodule.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes the stack trace of an uncaught exception to files/crash/ and hands the exception on to
 * the handler that was there before.
 */
public class CrashUtils {

    public static void init(Context context) {
        final File dir = new File(context.getFilesDir(), "crash");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (dir.isDirectory() || dir.mkdirs()) {
                    try (FileWriter writer = new FileWriter(new File(dir, System.currentTimeMillis() + ".log"))) {
                        writer.write(Log.getStackTraceString(e));
                    } catch (IOException ignored) {
                        // the crash is still handed on below
                    }
                }
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}

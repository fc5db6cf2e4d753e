// The host's part of running the app under Robolectric, for the start and the tests: the
// stand-in server and the settings that point the app at it, granted permissions, the binding of
// the update service, the main looper, and reading or photographing the screen.
package com.draveno.alrtsad.start;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cmsc.cmmusic.common.HttpPostCore;
import com.draveno.alrtsad.AppContext;
import com.draveno.alrtsad.http.HttpConfig;
import com.draveno.alrtsad.service.CheckUpdateService;
import com.draveno.alrtsad.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public final class Phone {

    private Phone() {
    }

    /** Starts the stand-in server and points the app's servers at it. */
    public static StandInServer server() throws IOException {
        StandInServer server = StandInServer.start();
        HttpConfig.setBaseUrl(StandInServer.URL);
        HttpConfig.setApiUrl(StandInServer.URL);
        HttpConfig.setReqApiUrl(StandInServer.URL);
        HttpPostCore.setServer("http://127.0.0.1:" + StandInServer.PORT);
        return server;
    }

    /**
     * What the phone does around the app: permissions granted, the update service bindable, and
     * Glide anew, as in a new process, so its disk cache is under this app's cache directory.
     */
    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        Glide.tearDown();
        shadowOf(app).grantPermissions(AppContext.APP_PERMISSIONS);
        CheckUpdateService service = Robolectric.buildService(CheckUpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CheckUpdateService.class),
                service.onBind(new Intent(app, CheckUpdateService.class)));
        return app;
    }

    /** Runs the main looper, letting a little time pass, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        await(condition, true);
    }

    /**
     * Waits until the condition holds without running the main looper, so a reply the app has
     * received stays queued there, on its way.
     */
    public static void waitOffLooper(BooleanSupplier condition) {
        await(condition, false);
    }

    private static void await(BooleanSupplier condition, boolean runLooper) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            if (runLooper) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (runLooper) {
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Lets some time pass, running the main looper. */
    public static void letPass(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** A tap: the click, then the main looper runs what it posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The text of every shown TextView under root, one per line. */
    public static String screenText(View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Draws root into a PNG file. */
    public static File screenshot(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

/*
 * Tests MusicActivity's membership buttons against the SDK reply served through Phone.server, and
 * MyApplication acting as the default uncaught-exception handler. setUp stores a phone number
 * under "user_phone" before any activity is built. The first test goes through the consent
 * DialogFragment to the open request, checks the failure toasts and that the buttons keep their
 * non-member state, then checks where the other buttons lead. The second test calls the handler
 * directly and reads back the JSON it wrote to the SDK Logger's preferences and the file it left
 * in the crash folder.
 */
package com.draveno.alrtsad.ui;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cmsc.cmmusic.common.Logger;
import com.draveno.alrtsad.MyApplication;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.start.Phone;
import com.draveno.alrtsad.utils.UserPreference;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The membership screen on the operator SDK's stand-in, and the crash log it keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /**
     * Returned by Phone.prepare; used to reach the preferences and the files folder that the
     * handler writes to.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        Phone.server();
        app = Phone.prepare();
        // Stored before MusicActivity is created, so the screen has a number when it opens.
        UserPreference.put(app, "user_phone", "13812345678");
    }

    @Test
    public void membershipScreenOpensAndCancelsAgainstTheUnpaidStandIn() {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        TextView open = music.findViewById(R.id.tv_open_vip);
        Phone.click(open);
        String tag = MusicActivity.UserAuthFragment.class.getName();
        // The consent dialog is found by its class-name tag; the wait covers the fragment commit
        // that happens after the click.
        Phone.waitUntil(() -> music.getFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment consent = (DialogFragment) music.getFragmentManager().findFragmentByTag(tag);
        // Agreeing in the dialog sends the open request whose failure is checked below.
        Phone.click(consent.getDialog().findViewById(R.id.btnAgree));
        // String.valueOf turns a missing toast into "null", so the wait does not throw before the
        // first toast appears.
        Phone.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("开通会员失败"));
        assertEquals("开通会员失败，code:300001,支付不可用", ShadowToast.getTextOfLatestToast());
        // the query on open found no member: the open button stays as it was
        assertEquals("开通会员", open.getText().toString());
        assertTrue(open.isEnabled());
        // The quit button is hidden; the test still clicks it directly to check that its failure
        // is reported.
        assertEquals(View.GONE, music.findViewById(R.id.tv_quit_vip).getVisibility());

        Phone.click(music.findViewById(R.id.tv_quit_vip));
        assertEquals("退订会员失败，code:300003,没有可退订的会员", ShadowToast.getTextOfLatestToast());

        Phone.click(music.findViewById(R.id.tv_migu_vip_benefit));
        // The benefits entry opens VipIntrActivity.
        assertEquals(VipIntrActivity.class.getName(), shadowOf(music).getNextStartedActivity().getComponent().getClassName());
        Phone.click(music.findViewById(R.id.tv_down_migu_app));
        // The download entry opens its page with ACTION_VIEW.
        Intent download = shadowOf(music).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://203.0.113.1:2001/lanrenwo/migumusic.html", download.getDataString());
        Phone.click(music.findViewById(R.id.ivUserInfoBack));
        // The back arrow finishes the screen.
        assertTrue(music.isFinishing());
    }

    @Test
    public void uncaughtExceptionIsKeptInThePreferences() throws Exception {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // MyApplication installs itself as the process's default handler.
        assertTrue(handler instanceof MyApplication);
        // Called directly on the test thread, so nothing is thrown and no thread dies.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // A missing entry defaults to an empty string, which JSONObject rejects, so an unwritten
        // log fails the test here.
        JSONObject log = new JSONObject(app.getSharedPreferences(Logger.PREFERENCES, 0).getString(Logger.KEY_LOG, ""));
        assertEquals("java.lang.IllegalStateException", log.getString("ExceptionName"));
        assertTrue(log.getString("StackTrace").contains("boom"));
        // then the handler before it has the crash: it writes the crash file
        assertEquals(1, new File(app.getFilesDir(), "crash").list().length);
    }
}

/*
 * Walks the account flows through the app's screens against the local server: SMS login from the
 * home and mine tabs, the start-up refresh of a stored user, the order dialog for level 0, ring
 * setting for level 1, feedback, cache, about and logout, and the prize-code dialog. logIn writes
 * a stored user straight into UserPreference, launchMain waits for the home list, and shown waits
 * for a dialog fragment of a given type under a tag. Several steps close a dialog or screen while
 * a request is in flight, and assertNoCrash then checks that the app's crash log stayed empty.
 */
package com.draveno.alrtsad.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.cmsc.cmmusic.common.Logger;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.standin.StandInServer;
import com.draveno.alrtsad.start.Phone;
import com.draveno.alrtsad.utils.SettingPreference;
import com.draveno.alrtsad.utils.UserPreference;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in, ordering and setting a ringback ring, and the profile screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final String PHONE = "13812345678";

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Phone.server();
        app = Phone.prepare();
    }

    @After
    public void tearDown() {
        // Resets the server's paid rule, so a rule set in one test does not carry into the next.
        server.setPaid(userId -> false);
    }

    /**
     * Writes the keys the app reads for a logged-in user; the level decides whether a ring tap
     * orders or sets the ring in the tests below.
     */
    private void logIn(int level) {
        UserPreference.put(app, "user_is_login", true);
        UserPreference.put(app, "user_phone", PHONE);
        UserPreference.put(app, "user_phone_type", 1);
        UserPreference.put(app, "user_id", "u" + PHONE);
        UserPreference.put(app, "user_level", level);
    }

    private MainActivity launchMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView homeList = main.findViewById(R.id.rvHomeList);
        Phone.waitUntil(() -> homeList.getChildCount() > 1);
        return main;
    }

    /** The setting button of the first ring of the first home row. */
    private static View firstRingSetting(MainActivity main) {
        // Takes the first ring of the nested ring list in the first home row; it throws if either
        // list has no child yet.
        RecyclerView rings = ((RecyclerView) main.findViewById(R.id.rvHomeList)).getChildAt(0).findViewById(R.id.rvHomeItemList);
        return rings.getChildAt(0).findViewById(R.id.tvRingItemSetting);
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T shown(Activity activity, Class<T> type, String tag) {
        // Waits on the type, not just the tag, because the login and order dialogs share the
        // HomeFragment tag.
        Phone.waitUntil(() -> type.isInstance(activity.getFragmentManager().findFragmentByTag(tag)));
        return (T) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** The app logs an uncaught exception before the process ends: none was logged. */
    private void assertNoCrash() {
        // An empty string under Logger's key means no uncaught exception was logged.
        assertEquals("", app.getSharedPreferences(Logger.PREFERENCES, 0).getString(Logger.KEY_LOG, ""));
    }

    @Test
    public void loginBySmsCodeShowsTheMaskedNumberOnTheMineTab() throws Exception {
        MainActivity main = launchMain();
        Phone.click(firstRingSetting(main));
        // The user is not logged in, so a ring tap on the home tab opens the login dialog under
        // the HomeFragment tag.
        LoginFragment closed = shown(main, LoginFragment.class, HomeFragment.class.getName());
        Dialog first = closed.getDialog();
        ((EditText) first.findViewById(R.id.etLoginPhone)).setText(PHONE);
        // with the server down the code request fails, and confirm can be tapped again
        server.stop();
        Phone.click(first.findViewById(R.id.tvLoginConfirm));
        Phone.waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // Confirm must stay clickable after a failed request, or the user could not retry.
        assertTrue(first.findViewById(R.id.tvLoginConfirm).isClickable());
        // closing the dialog while the code is on its way
        server = Phone.server();
        // Sent again against the restarted server.
        first.findViewById(R.id.tvLoginConfirm).performClick();
        // Waits off the main looper until the server holds the code, so the reply is still pending
        // when the dialog is dismissed.
        Phone.waitOffLooper(() -> server.smsOutbox.containsKey(PHONE));
        closed.dismiss();
        main.getFragmentManager().executePendingTransactions();
        // Lets the late reply arrive after dismissal; assertNoCrash shows that its callback
        // handled the closed dialog.
        Phone.letPass(500);
        assertNoCrash();

        // closing the dialog by the back key while the code countdown runs stops the countdown
        Phone.click(firstRingSetting(main));
        first = shown(main, LoginFragment.class, HomeFragment.class.getName()).getDialog();
        ((EditText) first.findViewById(R.id.etLoginPhone)).setText(PHONE);
        Phone.click(first.findViewById(R.id.tvLoginConfirm));
        Phone.waitUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The 2 s idle after back gives any remaining countdown ticks the chance to run against
        // the closed dialog.
        first.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        Phone.click(main.findViewById(R.id.btnMine));
        Phone.click(main.findViewById(R.id.rlMineClickLogin));
        LoginFragment login = shown(main, LoginFragment.class, MineFragment.class.getName());
        View dialog = login.getDialog().getWindow().getDecorView();
        EditText phone = dialog.findViewById(R.id.etLoginPhone);
        View confirm = dialog.findViewById(R.id.tvLoginConfirm);
        // Ten digits fail the check on the spot: the toast is asserted without waiting.
        phone.setText("1381234567");
        Phone.click(confirm);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        phone.setText(PHONE);
        Phone.click(confirm);
        Phone.waitUntil(() -> dialog.findViewById(R.id.llGetSmsCode).getVisibility() == View.VISIBLE);
        String code = server.smsOutbox.get(PHONE);
        EditText smsCode = dialog.findViewById(R.id.etSmsCode);
        // Picks a code that differs from the one sent, so this login must fail.
        smsCode.setText(code.equals("000000") ? "111111" : "000000");
        Phone.click(confirm);
        Phone.waitUntil(() -> "登录失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        smsCode.setText(code);
        Phone.click(confirm);
        TextView name = main.findViewById(R.id.tvMineName);
        // The mine tab masks the middle four digits: 13812345678 shows as 138****5678.
        Phone.waitUntil(() -> name.getText().toString().equals("138****5678"));
        assertEquals(true, UserPreference.get(app, "user_is_login", false));
        assertEquals(1, UserPreference.get(app, "user_phone_type", 0));
        assertEquals("u" + PHONE, UserPreference.get(app, "user_id", ""));
    }

    @Test
    public void startRefreshesTheStoredUserWhenLoggedIn() {
        // The stale id and carrier type set below are both replaced by the user the server returns
        // at start, and the level drops from 1 to 0.
        logIn(1);
        UserPreference.put(app, "user_id", "stale");
        UserPreference.put(app, "user_phone_type", 0);
        launchMain();
        Phone.waitUntil(() -> ("u" + PHONE).equals(UserPreference.get(app, "user_id", "")));
        assertEquals(0, UserPreference.get(app, "user_level", -1));
        assertEquals(1, UserPreference.get(app, "user_phone_type", -1));
    }

    @Test
    public void levelZeroUserGetsTheOrderDialogWhichShowsTheUnpaidFailure() throws Exception {
        // At level 0 a ring tap opens the order dialog instead of setting the ring.
        logIn(0);
        MainActivity main = launchMain();
        Phone.click(firstRingSetting(main));
        // closing the dialog while its code is on its way
        OrderRingFragment closed = shown(main, OrderRingFragment.class, HomeFragment.class.getName());
        // Clicked directly while the server's outbox is watched off the looper, so the reply is
        // still pending at dismissal.
        closed.getDialog().findViewById(R.id.tvOrderRingGetCode).performClick();
        Phone.waitOffLooper(() -> server.orderOutbox.containsKey("u" + PHONE));
        closed.dismiss();
        main.getFragmentManager().executePendingTransactions();
        Phone.letPass(500);
        // long enough for a resend countdown to tick
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        Phone.click(firstRingSetting(main));
        OrderRingFragment order = shown(main, OrderRingFragment.class, HomeFragment.class.getName());
        View dialog = order.getDialog().getWindow().getDecorView();
        Phone.click(dialog.findViewById(R.id.tvOrderRingGetCode));
        Phone.waitUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        EditText code = dialog.findViewById(R.id.etOrderRingSmsCode);
        // Three digits are rejected locally with a toast; six digits go to the server.
        code.setText("123");
        Phone.click(dialog.findViewById(R.id.btnOrderRingOpen));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        code.setText("123456");
        Phone.click(dialog.findViewById(R.id.btnOrderRingOpen));
        // With nothing paid, the reply shows the fail tips, hides the welcome tips and leaves the
        // level at 0.
        Phone.waitUntil(() -> dialog.findViewById(R.id.tvOrderRingFailTips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.tvOrderRingWelcomeTips).getVisibility());
        assertEquals(0, UserPreference.get(app, "user_level", -1));

        // with the server down the code request fails, and another code can be asked for
        server.stop();
        Phone.click(dialog.findViewById(R.id.tvOrderRingGetCode));
        Phone.waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.findViewById(R.id.tvOrderRingGetCode).isClickable());
    }

    @Test
    public void levelOneUserSetsTheRingOrIsSentToOrderWhenNotSubscribed() {
        logIn(1);
        UserPreference.put(app, "user_id", "stale");
        // Paid at start, so the refresh keeps the user at level 1.
        server.setPaid(userId -> true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Phone.waitUntil(() -> ((RecyclerView) main.findViewById(R.id.rvHomeList)).getChildCount() > 1);
        // the start refreshes the user: still level 1 while subscribed
        Phone.waitUntil(() -> ("u" + PHONE).equals(UserPreference.get(app, "user_id", "")));
        assertEquals(1, UserPreference.get(app, "user_level", -1));

        // Unpaid at tap time, so the ring tap opens the order dialog.
        server.setPaid(userId -> false);
        Phone.click(firstRingSetting(main));
        OrderRingFragment order = shown(main, OrderRingFragment.class, HomeFragment.class.getName());
        // ordering there stores the ring's name, which the mine tab shows
        server.setPaid(userId -> userId.equals("u" + PHONE));
        View dialog = order.getDialog().getWindow().getDecorView();
        Phone.click(dialog.findViewById(R.id.tvOrderRingGetCode));
        Phone.waitUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // the user reads the code in the messages app and comes back
        controller.pause().stop().restart().resume();
        ((EditText) dialog.findViewById(R.id.etOrderRingSmsCode)).setText(server.orderOutbox.get("u" + PHONE));
        // The dialog views taken before the pause, stop, restart and resume cycle must still work
        // after it.
        Phone.click(dialog.findViewById(R.id.btnOrderRingOpen));
        Phone.waitUntil(() -> dialog.findViewById(R.id.llOrderRingSuccessTips).getVisibility() == View.VISIBLE);
        Phone.click(main.findViewById(R.id.btnMine));
        assertEquals("晴天", ((TextView) main.findViewById(R.id.tvMinrCrbtRing)).getText().toString());
        order.dismiss();
        // Waits until the order dialog has left the shared tag, so the next shown or tap does not
        // find the old one.
        Phone.waitUntil(() -> !(main.getFragmentManager().findFragmentByTag(HomeFragment.class.getName()) instanceof OrderRingFragment));

        // Cleared so that the check below shows the ring tap writes the name again.
        UserPreference.put(app, "user_crbt_name", "");
        Phone.click(firstRingSetting(main));
        Phone.waitUntil(() -> "彩铃设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("晴天", UserPreference.get(app, "user_crbt_name", ""));

        // leaving the screen before the reply, which would open the order dialog
        server.setPaid(userId -> false);
        // The tap is followed at once by destroy, so the unpaid reply, which would open the order
        // dialog, arrives after the activity is gone.
        firstRingSetting(main).performClick();
        controller.pause().stop().destroy();
        Phone.letPass(1000);
        assertNoCrash();
    }

    @Test
    public void profileFeedbackAboutAndClearCache() throws Exception {
        // Level 0 is enough here; the feedback screen fills its phone field from the stored
        // number.
        logIn(0);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(PHONE, ((EditText) feedback.findViewById(R.id.etFeedbackPhone)).getText().toString());
        Phone.click(feedback.findViewById(R.id.btnFeedbackSumbit));
        assertEquals("请输入你要反馈的意见", ShadowToast.getTextOfLatestToast());
        EditText text = feedback.findViewById(R.id.etFeedbackText);
        text.setText("铃声很好听");
        Phone.click(feedback.findViewById(R.id.btnFeedbackSumbit));
        assertEquals("已提交你的意见反馈", ShadowToast.getTextOfLatestToast());
        // A successful submit empties the text field.
        assertEquals("", text.getText().toString());

        MainActivity main = launchMain();
        Phone.click(main.findViewById(R.id.btnMine));
        // the cache directory holds Glide's disk cache, which the tap clears
        File cached = new File(new File(app.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR), "cover");
        // Creates the cache directory in case it does not exist yet.
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        Phone.click(main.findViewById(R.id.rlMineClearCache));
        Phone.waitUntil(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        Phone.click(main.findViewById(R.id.rlMineAboutus));
        // getNextStartedActivity returns the intent without starting anything, so the about screen
        // is built from it by hand.
        Intent about = shadowOf(main).getNextStartedActivity();
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertTrue(Phone.screenText(aboutUs.getWindow().getDecorView()).contains("榴莲铃音\n版本 1.0\n"));
        Phone.click(aboutUs.findViewById(R.id.ivUserInfoBack));
        assertTrue(aboutUs.isFinishing());

        Phone.click(main.findViewById(R.id.rlMineClickLogin));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        assertEquals(PHONE, ((TextView) info.findViewById(R.id.tvUserInfoNickName)).getText().toString());
        assertEquals(PHONE, ((TextView) info.findViewById(R.id.tvUserInfoPhone)).getText().toString());
        // Logout finishes the screen, clears the login flag and sets ring_list_refresh in the
        // separate settings store.
        Phone.click(info.findViewById(R.id.btnUserInfoLogout));
        assertTrue(info.isFinishing());
        assertEquals(false, UserPreference.get(app, "user_is_login", false));
        assertEquals(true, SettingPreference.get(app, "ring_list_refresh", false));
    }

    @Test
    public void prizeCodeDialogShowsTheCodeAndCopiesIt() {
        logIn(1);
        // A paid level-1 user, for whom the server returns a code.
        server.setPaid(userId -> true);
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        // closing the dialog while its code is on its way
        music.findViewById(R.id.tv_lrts_prize_code).performClick();
        music.getFragmentManager().executePendingTransactions();
        ((DialogFragment) music.getFragmentManager().findFragmentByTag(ShopVipCodeFragment.class.getName())).dismiss();
        music.getFragmentManager().executePendingTransactions();
        Phone.letPass(1000);
        assertNoCrash();

        Phone.click(music.findViewById(R.id.tv_lrts_prize_code));
        ShopVipCodeFragment prize = shown(music, ShopVipCodeFragment.class, ShopVipCodeFragment.class.getName());
        TextView code = prize.getDialog().findViewById(R.id.tvShoVipCode);
        // A code starting with VIP shows that the request has come back.
        Phone.waitUntil(() -> code.getText().toString().startsWith("VIP"));
        Phone.click(code);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getText().toString());
        assertEquals("权益码已经复制到剪切板", ShadowToast.getTextOfLatestToast());
        // Copying the code leaves the dialog open.
        assertNotNull(prize.getDialog());
    }
}

/*
 * Robolectric tests that drive MainActivity, and the RingListActivity and SearchActivity it
 * starts, through their views, then check screen text, started intents, adapter counts and player
 * state. Robolectric does not launch a started activity, so each test takes the intent recorded on
 * the starting activity's shadow through nextStarted and builds the target from that intent
 * itself. Every test begins from setUp with a home list that already shows more than one row.
 * Screen text is matched as newline-separated strings, so each expected substring also fixes the
 * order of the views on screen.
 */
package com.draveno.alrtsad.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.player.IMediaPlayer;
import com.draveno.alrtsad.player.MediaPlayerClient;
import com.draveno.alrtsad.standin.StandInServer;
import com.draveno.alrtsad.start.Phone;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing: the home tab, a channel's next page, ring lists, search and the category tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Kept so a test can call recreate() and then reach the new activity through get().
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Phone.server and Phone.prepare run before the activity is built, because setup() takes
        // MainActivity through create, start and resume, and the home list then starts to fill.
        Phone.server();
        Phone.prepare();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        RecyclerView homeList = main.findViewById(R.id.rvHomeList);
        // More than one child means rows 0 and 1 exist for homeRow, which the tests use without
        // waiting again.
        Phone.waitUntil(() -> homeList.getChildCount() > 1);
    }

    /**
     * Indexes attached child views, not adapter positions; the two match only while the list has
     * not been scrolled, as in every test here.
     */
    private View homeRow(int position) {
        return ((RecyclerView) main.findViewById(R.id.rvHomeList)).getChildAt(position);
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so two calls give two
     * successive starts, and a call with nothing started gives null.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsChannelsRingsAndBannerThatOpensItsLink() {
        // The decor view covers the whole window, so banner, grid and list text all appear in this
        // one string.
        String screen = Phone.screenText(main.getWindow().getDecorView());
        // the first channel of the reply is not listed
        assertFalse(screen.contains("今日推荐"));
        // The trailing newline makes the match a whole view's text, not a prefix of a longer
        // title.
        assertTrue(screen.contains("热门铃声\n"));
        assertTrue(screen.contains("新歌速递\n华语金曲\n抖音热歌\n影视原声\n"));
        // Each ring shows as position, name, singer and count in that order, so this fixes the
        // first row and the start of the second.
        assertTrue(screen.contains("1\n晴天\n周杰伦\n1000\n2\n夜曲\n"));

        View banner = main.findViewById(R.id.bvHomeBanner);
        // The banner's page exists before it can be tapped; the wait lasts until its listener is
        // set.
        Phone.waitUntil(() -> ((ViewGroup) banner).getChildAt(0).hasOnClickListeners());
        Phone.click(((ViewGroup) banner).getChildAt(0));
        Intent open = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The link comes from StandInServer.URL plus the ad's path, so the banner opens exactly
        // the address the server reply gave.
        assertEquals(StandInServer.URL + "ads/1.html", open.getDataString());

        // turning the phone recreates the activity: its tabs come back once, and the old
        // activity's connection to the update service ends with it
        controller.recreate();
        // One child of mainFrame after recreate shows that the tabs were attached once, not once
        // per creation.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.mainFrame)).getChildCount());
        // One bound connection remains: the new activity's, since the old activity's connection
        // ended when it was destroyed.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void channelRefreshLoadsTheNextPageIntoItsRow() {
        // The refresh control of the first channel row asks for that channel's next page.
        Phone.click(homeRow(0).findViewById(R.id.llHomeItemTopRefresh));
        // A name from the next page marks that the reply has been bound into the row.
        Phone.waitUntil(() -> Phone.screenText(homeRow(0)).contains("告白气球"));
        String row = Phone.screenText(homeRow(0));
        assertTrue(row.contains("告白气球\n周杰伦\n4000\n2\n七里香\n周杰伦\n5000\n3\n青花瓷\n"));
        // The row is replaced, not extended: the first page's ring is gone.
        assertFalse(row.contains("晴天"));
    }

    @Test
    public void gridEntryOpensItsRingListWhichLoadsMoreAtTheEndAndReloadsOnPullDown() {
        // Every source reports 60000 ms and a preparation delay of 0, so a tapped ring reaches
        // PLAYING without waiting on a prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        RecyclerView grid = homeRow(1).findViewById(R.id.rvHomeItemGrid);
        // Home row 1 holds the grid; its first cell opens a ring list.
        Phone.click(grid.getChildAt(0));
        Intent open = nextStarted(main);
        assertEquals(RingListActivity.class.getName(), open.getComponent().getClassName());
        // The list is identified by the string in activityData; "e1" is the id this cell carries.
        assertEquals("e1", open.getStringExtra("activityData"));

        RingListActivity list = Robolectric.buildActivity(RingListActivity.class, open).setup().get();
        RecyclerView rings = list.findViewById(R.id.rvRingList);
        // 20 items is the first page, and at least one laid-out child is needed before the click
        // below.
        Phone.waitUntil(() -> rings.getAdapter().getItemCount() == 20 && rings.getChildCount() > 0);
        // the first ring plays on, whatever its row is rebound for
        Phone.click(rings.getChildAt(0));
        Phone.waitUntil(() -> MediaPlayerClient.getInstance().getPlayState() == IMediaPlayer.PlayState.PLAYING);

        // A scroll far past any content lands at the end of the list, which triggers the
        // load-more.
        rings.scrollBy(0, 100000);
        // 26 is the first page of 20 plus 6 rings from page 2.
        Phone.waitUntil(() -> rings.getAdapter().getItemCount() == 26);
        assertTrue(Phone.screenText(rings).contains("光年之外"));
        // the load-more ends two seconds after it started
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        // scrolling to the end again asks for page 3, past the end: no ring is added twice
        int[] replies = {0};
        // onChanged counts only whole-list changes, which marks that the page 3 reply was handled;
        // inserting items would not call it.
        rings.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                replies[0]++;
            }
        });
        rings.scrollBy(0, 100000);
        Phone.waitUntil(() -> replies[0] > 0);
        // Still 26: the reply for the page past the end added nothing and repeated nothing.
        assertEquals(26, rings.getAdapter().getItemCount());
        // the last ring has no code and no attributes, and 野狼disco is neither new nor hot: reused
        // rows show no button or badge of the rows they showed before
        View last = rings.getLayoutManager().findViewByPosition(25);
        assertEquals("铃声试听", ((TextView) last.findViewById(R.id.tvRingItemName)).getText().toString());
        assertEquals(View.GONE, last.findViewById(R.id.tvRingItemSetting).getVisibility());
        // Position 22 is the ring the comment above names; both rows must have dropped the badges
        // their views showed for earlier rings.
        for (View row : new View[]{last, rings.getLayoutManager().findViewByPosition(22)}) {
            assertEquals(View.GONE, row.findViewById(R.id.ivRingItemNewImg).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.ivRingItemHotImg).getVisibility());
        }
        // Lets the second load-more finish before the pull-down starts, so the two don't overlap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        View refresh = list.findViewById(R.id.refreshRingList);
        rings.scrollBy(0, -100000);
        // The pull-down only refreshes once the list cannot scroll further up, which is true only
        // at the top.
        Phone.waitUntil(() -> !rings.canScrollVertically(-1));
        // Scrolling the playing ring out of view and back did not stop its playback.
        assertEquals(IMediaPlayer.PlayState.PLAYING, MediaPlayerClient.getInstance().getPlayState());
        long now = SystemClock.uptimeMillis();
        // A synthetic drag on the refresh layout: down at y 100, a move to 150, then to 400, and
        // up, a 300 px pull in total.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 150, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        // The reload replaces the 26 items with the first page of 20.
        Phone.waitUntil(() -> rings.getAdapter().getItemCount() == 20);
        // Reloading the list keeps the ring that was playing.
        assertEquals(IMediaPlayer.PlayState.PLAYING, MediaPlayerClient.getInstance().getPlayState());
    }

    @Test
    public void searchShowsHotWordsAndOpensMatchingRings() {
        // The search entry starts SearchActivity, which is built from the intent it recorded.
        Phone.click(main.findViewById(R.id.llHomeToSearch));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted(main)).setup().get();
        RecyclerView hotWords = search.findViewById(R.id.rvSearchEveryone);
        // Six hot words are the reply's full set, so the list is complete before index 1 is
        // tapped.
        Phone.waitUntil(() -> hotWords.getChildCount() == 6);

        Phone.click(hotWords.getChildAt(1));
        Intent byHotWord = nextStarted(search);
        // A hot word is passed as activityData with activityType 0, and the search screen stays
        // open behind it.
        assertEquals("起风了", byHotWord.getStringExtra("activityData"));
        assertEquals(0, byHotWord.getIntExtra("activityType", -1));
        assertFalse(search.isFinishing());

        // With the field empty, the search button shows a toast and starts nothing.
        Phone.click(search.findViewById(R.id.tvSearchToSearch));
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());

        ((EditText) search.findViewById(R.id.etSearchToolbar)).setText("beyond");
        Phone.click(search.findViewById(R.id.tvSearchToSearch));
        // A search with text finishes the search screen after it starts the list, so Back skips
        // it.
        assertTrue(search.isFinishing());
        RingListActivity list = Robolectric.buildActivity(RingListActivity.class, nextStarted(search)).setup().get();
        RecyclerView rings = list.findViewById(R.id.rvRingList);
        // Three rows are the reply for "beyond"; the singer is shown as the reply spells it.
        Phone.waitUntil(() -> rings.getChildCount() == 3);
        assertTrue(Phone.screenText(rings).contains("海阔天空\nBeyond\n"));
    }

    @Test
    public void categoryTabShowsCategoriesWhoseItemsOpenTheirRings() {
        // The category button swaps the tab into mainFrame, so the views below are searched in
        // main.
        Phone.click(main.findViewById(R.id.btnCategory));
        RecyclerView top = main.findViewById(R.id.rvCategoryTop);
        RecyclerView pages = main.findViewById(R.id.rvCategoryPage);
        // The top list and both pages must be bound before the text check, or the screen string
        // would be partial.
        Phone.waitUntil(() -> top.getChildCount() > 0 && pages.getChildCount() == 2);
        String screen = Phone.screenText(main.findViewById(R.id.mainFrame));
        assertTrue(screen.contains("热歌榜\n新歌榜\n"));
        assertTrue(screen.contains("经典\n搞笑\n"));
        // Each page shows its title and then its items, so titles and items interleave in this
        // order.
        assertTrue(screen.contains("风格\n流行\n摇滚\n民谣\n歌手\n周杰伦\n薛之谦\nBeyond\n"));

        // Page 0 is the first section; its inner grid holds that section's items.
        RecyclerView styles = pages.getChildAt(0).findViewById(R.id.rvCategoryPageItem);
        Phone.click(styles.getChildAt(1));
        Intent open = nextStarted(main);
        // Item 1 of that grid carries the id "k12", which the list screen then loads.
        assertEquals("k12", open.getStringExtra("activityData"));
        RingListActivity list = Robolectric.buildActivity(RingListActivity.class, open).setup().get();
        RecyclerView rings = list.findViewById(R.id.rvRingList);
        // Three rows is the whole reply for k12.
        Phone.waitUntil(() -> rings.getChildCount() == 3);
        assertTrue(Phone.screenText(rings).contains("光辉岁月"));
    }
}

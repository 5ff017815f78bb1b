/*
 * Opens the my-activities page through openMyActivities, then the letters list, a letter's page
 * and the notices, comparing what they show with the messages the store holds for user 10001. The
 * store's Message objects are read directly, so a letter's read flag turning true can be watched
 * from the test. The second test moves the client to a port with no listener after the page is
 * open and checks that each of the three pages shows its refresh button. waitFor and
 * waitForRefresh poll with idle and return their result either way, leaving the assertion to the
 * caller.
 */
package ctrip.android.view.destination;

import ctrip.android.view.destination.gshome.mygs.GSMyActivityIndexFragment;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.android.youth.fragment.MoreFragment;
import ctrip.android.youth.fragment.MyStrategyCommunityFragment;
import ctrip.business.cache.ApplicationCache;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.destination.gshome.mygs.MyCommunityLetterDetailActivity;
import ctrip.android.view.destination.gshome.mygs.MyCommunityLettersFragment;
import ctrip.android.view.destination.gshome.mygs.MyCommunityNoticesFragment;
import ctrip.android.youth.R;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.DestinationStore;
import ctrip.stub.server.YouthStubServer;

/**
 * My community messages: the letters list and a letter's page, and the notices, as the stand-in
 * server keeps them for the demo account (none of another user's).
 */
@RunWith(RobolectricTestRunner.class)
public class MyCommunityMessagesTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "10001"); // the demo account, which has letters and notices
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
    }

    /** a member's 我 → 更多 → 我的攻略社区 → 我的活动 */
    private static CtripYouthHomeActivity openMyActivities() throws Exception {
        // Member login set before the home activity is built; every tap after it idles the looper
        // so the next fragment can be found by tag.
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.me));
        tap(home.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(R.id.more));
        tap(home.getSupportFragmentManager().findFragmentByTag(MoreFragment.class.getName()).getView().findViewById(R.id.more_reviews));
        tap(home.getSupportFragmentManager().findFragmentByTag(MyStrategyCommunityFragment.class.getName()).getView().findViewById(R.id.my_activity));
        return home;
    }

    @Test
    public void lettersThenLetterThenNotices() throws Exception {
        DestinationStore store = server.getDestinationStore();
        // The store's first letter for 10001 is taken before any page loads; the test expects it
        // to be row 0 of the list and the letter opened.
        DestinationStore.Message newest = store.messages("10001", "letter").get(0);

        // 我 → 更多 → 我的攻略社区 → 我的活动 → 我的私信
        CtripYouthHomeActivity letters = openMyActivities();
        View activities = letters.getSupportFragmentManager().findFragmentByTag(GSMyActivityIndexFragment.class.getName()).getView();
        tap(activities.findViewById(R.id.my_letters));
        // Waits until the letters list is visible and has rows, as the load is asynchronous.
        ListView list = (ListView) waitFor(letters, R.id.myletter_lv);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("周末同行", ((TextView) first.findViewById(R.id.letter_title)).getText().toString());
        assertEquals("小红", ((TextView) first.findViewById(R.id.username)).getText().toString());

        // The row click records a start of the letter page with LETTER_ID set to the letter's id;
        // getIntExtra gives 0 when the extra is missing, which fails the check.
        list.performItemClick(first, 0, 0);
        Intent intent = shadowOf(letters).getNextStartedActivity();
        assertEquals(newest.id, intent.getIntExtra("LETTER_ID", 0));
        Activity letter = Robolectric.buildActivity(MyCommunityLetterDetailActivity.class, intent).setup().get();
        // Polls until both the store has marked the letter read and the title view has text, up to
        // 100 passes.
        for (int i = 0; i < 100 && (!newest.read || ((TextView) letter.findViewById(R.id.letter_title)).length() == 0); i++) {
            idle();
        }
        idle();
        assertTrue(newest.read);
        assertEquals("周末同行", ((TextView) letter.findViewById(R.id.letter_title)).getText().toString());

        // back on 我的活动, 系统通知
        Activity notices = letters;
        tap(activities.findViewById(R.id.my_notices));
        ListView noticeList = (ListView) waitFor(notices, R.id.mynotice_lv);
        assertEquals(1, noticeList.getAdapter().getCount());
        View notice = noticeList.getAdapter().getView(0, null, noticeList);
        assertEquals("你的游记被推荐了", ((TextView) notice.findViewById(R.id.notice_content)).getText().toString());
        // Listing the notices leaves them in the store.
        assertFalse(store.messages("10001", "info").isEmpty());
    }

    @Test
    public void failedLoadsOfferRefresh() throws Exception {
        // 我的活动 open, then the server out of reach: a letter, the letters and the notices show the error and the refresh button
        int newest = server.getDestinationStore().messages("10001", "letter").get(0).id;
        CtripYouthHomeActivity home = openMyActivities();
        View activities = home.getSupportFragmentManager().findFragmentByTag(GSMyActivityIndexFragment.class.getName()).getView();
        // Binding port 0 and closing the socket gives a port that has just been free and now has
        // no listener, so requests to it fail to connect.
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        System.setProperty("ctrip.server", "127.0.0.1:" + free.getLocalPort());
        free.close();
        // Reloaded so that pages opened from here on use the unreachable address; the already open
        // activities page is not reloaded.
        CtripConfig.loadServerSetting();
        Activity letter = Robolectric.buildActivity(MyCommunityLetterDetailActivity.class,
                new Intent().putExtra("LETTER_ID", newest)).setup().get();
        // The letter page's loading view is searched for the refresh button.
        assertTrue(waitForRefresh(letter.findViewById(R.id.loading_view)));
        tap(activities.findViewById(R.id.my_letters));
        assertTrue(waitForRefresh(home.getSupportFragmentManager().findFragmentByTag(MyCommunityLettersFragment.class.getName()).getView()));
        tap(activities.findViewById(R.id.my_notices));
        assertTrue(waitForRefresh(home.getSupportFragmentManager().findFragmentByTag(MyCommunityNoticesFragment.class.getName()).getView()));
    }

    private static boolean waitForRefresh(View page) throws InterruptedException {
        // The refresh button is absent from the hierarchy until the error layout is shown; the
        // result tells whether it appeared within 100 polls.
        for (int i = 0; i < 100 && page.findViewById(R.id.load_layout_refreash_btn) == null; i++) {
            idle();
        }
        return page.findViewById(R.id.load_layout_refreash_btn) != null;
    }

    private static View waitFor(Activity activity, int listId) throws InterruptedException {
        // Idles before each check, so even a list that is already present gets one pass to load.
        for (int i = 0; i < 100; i++) {
            idle();
            View list = activity.findViewById(listId);
            // Requires the list to be visible with at least one row; after 100 tries the plain
            // lookup is returned, which may be null or empty, and the caller's assertions fail on
            // it.
            if (list != null && list.getVisibility() == View.VISIBLE && ((ListView) list).getAdapter().getCount() > 0) {
                return list;
            }
        }
        return activity.findViewById(listId);
    }

    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600); // the app takes no second tap within half a second
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}

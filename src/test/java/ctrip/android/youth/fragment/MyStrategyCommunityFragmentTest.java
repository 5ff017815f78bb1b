/*
 * Runs the real home activity with Robolectric against a local stub server whose address is set as
 * the ctrip.server property, with user 10001 marked as a member login in the app's caches. Each
 * test walks from the me tab to the more page through the support fragment manager, finding
 * fragments by tag and clicking views through the local tap helper. It then checks the back stack,
 * or the strategy community page and its comment list. tearDown stops the server, clears the
 * property and closes the database.
 */
package ctrip.android.youth.fragment;

import android.widget.ListView;
import android.widget.TextView;
import ctrip.android.view.destination.GuideComments;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ctrip.android.view.destination.gshome.mygs.MyCommetListFragment;
import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.widget.CtripMessageInfoBar;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.business.orm.DbManage;
import ctrip.stub.server.YouthStubServer;

/**
 * 我 → 更多 → 我的攻略社区 (signed in) shows its title and four labelled message bars; 我的点评 opens my comments: the ones the
 * user wrote, newest first, and no one else's.
 */
@RunWith(RobolectricTestRunner.class)
public class MyStrategyCommunityFragmentTest {
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        // The server's address is read back after it starts and is handed to the app through a
        // system property.
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        // Must come after the property is set, so the app's server setting picks up this server's
        // address.
        CtripConfig.loadServerSetting();
        // The user id and the member login status together give a signed-in session as 10001 with
        // no login screen.
        BusinessController.setAttribute(CacheKeyEnum.user_id, "10001");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        // Closes the app's database so the next test opens it anew.
        DbManage.closeDatabase();
    }

    private static void tap(View view) throws InterruptedException {
        // Waits 600 ms before each click, so successive clicks are spaced in real time rather than
        // landing back to back.
        Thread.sleep(600);
        view.performClick();
        // Runs everything the click posted to the main thread, such as fragment transactions,
        // before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreTitleBackReturnsToTheMeTab() throws Exception {
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // work posted during startup.
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.me));
        // The me fragment is found by the tag "me"; the more page is then found by its class name
        // used as a tag.
        tap(home.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(R.id.more));
        Fragment more = home.getSupportFragmentManager().findFragmentByTag(MoreFragment.class.getName());
        tap(more.getView().findViewById(R.id.common_titleview_btn_left));
        assertFalse(home.isFinishing());
        // The title's back button must pop the more page without closing the activity: the back
        // stack is empty and the me fragment is visible again.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("me").isVisible());
    }

    /** A finger on the empty lower part of 常用信息, 我的订阅 and 我的攻略社区 stays on the page: 更多's rows beneath take nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFingerOnAMorePageActsOnItOnly() throws Exception {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.me));
        tap(home.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(R.id.more));
        Fragment more = home.getSupportFragmentManager().findFragmentByTag(MoreFragment.class.getName());
        // pages and rows pair up by index: row i on the more page opens the fragment whose class
        // name is pages[i].
        String[] pages = {GeneralInfoFragment.class.getName(), MySubscriptionFragment.class.getName(), MyStrategyCommunityFragment.class.getName()};
        int[] rows = {R.id.more_general_info, R.id.more_subscription, R.id.more_reviews};
        for (int i = 0; i < rows.length; i++) {
            tap(more.getView().findViewById(rows[i]));
            // The touch lands on go_travel, a view in the home layout. The checks after it require
            // the back stack to stay unchanged, with two entries and the opened page on top.
            HomeRun.touch(home.findViewById(R.id.go_travel));
            assertEquals(2, home.getSupportFragmentManager().getBackStackEntryCount());
            assertEquals(pages[i], home.getSupportFragmentManager().getBackStackEntryAt(1).getName());
            // Back pops the opened page, so the next pass starts again from the more page.
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void barsOpenTheirPages() throws Exception {
        // Two comments by 10001 and one by 10002. The list must hold only 10001's two comments,
        // with the one posted last first.
        GuideComments.post("10001", 5001, 5, "故宫太壮观了，一天都逛不完，推荐请讲解员。");
        GuideComments.post("10002", 5002, 4, "外滩夜景很美：别人的点评，不该出现在我的点评里。");
        GuideComments.post("10001", 5003, 4, "西湖边骑车很舒服，断桥人多，苏堤更安静。");
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.me));
        Fragment me = home.getSupportFragmentManager().findFragmentByTag("me");
        tap(me.getView().findViewById(R.id.more));
        Fragment more = home.getSupportFragmentManager().findFragmentByTag(MoreFragment.class.getName());
        tap(more.getView().findViewById(R.id.more_reviews));
        Fragment community = home.getSupportFragmentManager().findFragmentByTag(MyStrategyCommunityFragment.class.getName());
        assertNotNull(community);
        assertTrue(FromHome.shows(community.getView(), "我的攻略社区"));
        // ids and labels pair up by index. Each bar must be a CtripMessageInfoBar showing its
        // label, and the label also serves as the failure message.
        int[] ids = {R.id.my_activity, R.id.my_itinerary, R.id.my_comment, R.id.my_ask};
        String[] labels = {"我的活动", "我的游记", "我的点评", "我的问答"};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(community.getView().findViewById(ids[i]) instanceof CtripMessageInfoBar);
            assertTrue(labels[i], FromHome.shows(community.getView().findViewById(ids[i]), labels[i]));
        }
        tap(community.getView().findViewById(R.id.my_comment));
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag(MyCommetListFragment.class.getName());
        final ListView list = (ListView) mine.getView().findViewById(R.id.scenic_spots_comments_listview);
        // Polls up to 100 times at 50 ms, about 5 s, draining the looper each time until the
        // adapter exists and has rows. On timeout the loop ends quietly and the asserts below
        // fail.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two rows, because the comment by 10002 is excluded.
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row for position 0 so its content text
        // can be read.
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.comment_content);
        assertEquals("西湖边骑车很舒服，断桥人多，苏堤更安静。", first.getText().toString());
    }
}

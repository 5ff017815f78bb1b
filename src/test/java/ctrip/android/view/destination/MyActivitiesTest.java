/*
 * Walks from the home activity through its tabs to the my-activities fragment with tap, waits for
 * the list and the letters count to load from a YouthStubServer, and checks the first row and the
 * count text. Each fragment is found by tag right after the tap that opens it. This works because
 * tap runs the looper's queued tasks, committing the fragment before the next lookup.
 */
package ctrip.android.view.destination;

import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.android.youth.fragment.MoreFragment;
import ctrip.android.youth.fragment.MyStrategyCommunityFragment;
import ctrip.business.cache.ApplicationCache;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import ctrip.android.view.destination.gshome.mygs.GSMyActivityIndexFragment;
import ctrip.android.youth.R;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * My activities: the demo account's activities the stand-in server keeps, newest first (none of
 * another user's), and the unread letters count on the letters entry.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        BusinessController.setAttribute(CacheKeyEnum.user_id, "10001"); // the demo account, which has activities and letters
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        CtripConfig.loadServerSetting();
    }

    @Test
    public void myActivitiesList() throws Exception {
        // 我 → 更多 → 我的攻略社区 → 我的活动
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        // Runs the tasks already queued on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.me));
        tap(home.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(R.id.more));
        tap(home.getSupportFragmentManager().findFragmentByTag(MoreFragment.class.getName()).getView().findViewById(R.id.more_reviews));
        tap(home.getSupportFragmentManager().findFragmentByTag(MyStrategyCommunityFragment.class.getName()).getView().findViewById(R.id.my_activity));
        // The my-activities page is a fragment inside the home activity, found by its class name
        // used as the tag.
        View page = home.getSupportFragmentManager().findFragmentByTag(GSMyActivityIndexFragment.class.getName()).getView();
        ListView list = (ListView) page.findViewById(R.id.myactivity_lv);
        TextView letters = (TextView) page.findViewById(R.id.my_letters);
        // The letters label gains its "(n)" only once the count has loaded, so both the list rows
        // and the label are polled; the loop gives up after 100 passes.
        for (int i = 0; i < 100 && (list.getAdapter().getCount() == 0 || !letters.getText().toString().contains("(")); i++) {
            idle();
        }
        // User 10001 has two activities; the first row is 外滩摄影团, with its state image shown.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("外滩摄影团", ((TextView) first.findViewById(R.id.hotel_collected_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.state_image).getVisibility());
        // The unread count in the label is 2.
        assertEquals("我的私信 (2)", letters.getText().toString());
    }

    /**
     * Sleeps, clicks, then runs the looper's queued tasks so the click's fragment transaction is
     * committed.
     */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600); // the app takes no second tap within half a second
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle() throws InterruptedException {
        // Advances the looper's clock 50 ms, then sleeps 50 ms of real time for requests running
        // off the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}

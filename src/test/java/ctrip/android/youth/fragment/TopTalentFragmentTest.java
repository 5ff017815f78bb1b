/*
 * Builds a small like ranking through the senders, then checks the talent board and its square
 * button. User 10002 posts a feed and 10003 likes it, each through app.as, which must report
 * success. The member then opens TaskCenterActivity directly and switches to the talent tab and
 * its total view. The first row must show 10002 with one like and the second row a user with none.
 * Touching the square button must finish the page and bring Home back on the square tab.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.TaskCenterActivity;
import ctrip.business.youth.model.PostImageModel;
import ctrip.sender.square.SendFeedSender;
import ctrip.sender.square.SquareHomeSender;
import ctrip.viewcache.square.SendFeedCacheBean;
import ctrip.viewcache.square.SquareHomeCacheBean;

/** 任务中心 → 达人榜: the board lists the users by likes got; a finger on its 广场 button closes it and Home is back on 广场. */
@RunWith(RobolectricTestRunner.class)
public class TopTalentFragmentTest {
    /**
     * A new instance per test method gives each test its own FromHome.
     */
    private final FromHome app = new FromHome();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void ranksShownAndSquareButtonBringsHomeToTheSquare() throws Exception {
        SendFeedCacheBean feed = new SendFeedCacheBean();
        assertTrue(app.as("10002", () -> SendFeedSender.getInstance().sendSubmitFeed(feed, new ArrayList<PostImageModel>(), "操场的晚霞", -1, null)));
        // The feed id comes from the cache bean that the submit call filled, so the like has to
        // follow the post.
        assertTrue(app.as("10003", () -> SquareHomeSender.getInstance().sendAddPraise(new SquareHomeCacheBean(), feed.FeedModel.feedID)));
        app.member();
        app.home.startActivity(new Intent(app.home, TaskCenterActivity.class));
        TaskCenterActivity page = FromHome.next(app.home, TaskCenterActivity.class);

        HomeRun.touch(page, "top_talent");
        // btn_total only appears once the talent content has loaded, so the wait is up to 15 s.
        FromHome.idleUntil(15000, () -> HomeRun.find(page.getWindow().getDecorView(), "btn_total") != null);
        HomeRun.touch(page, "btn_total");
        ListView ranks = (ListView) page.findViewById(R.id.listView);
        assertTrue(ranks.isShown());
        assertTrue(FromHome.shows(ranks.getChildAt(0), "user10002"));
        assertTrue(FromHome.shows(ranks.getChildAt(0), "1赞"));
        // The second row shows 0赞, so a user with no likes is ranked under the liked one.
        assertTrue(FromHome.shows(ranks.getChildAt(1), "0赞"));

        HomeRun.touch(page, "btn_square");
        assertTrue(page.isFinishing());
        app.backHomeOnSquare();
    }
}

package ctrip.android.youth.fragment;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.activity.FeedListViewPagerActivity;
import ctrip.android.youth.activity.TopicDetailActivity;
import ctrip.stub.server.YouthStore;

/**
 * A topic's feeds swiped through from its photo grid (广场 → 发现 → topic → a feed): a like there
 * reaches the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FeedListViewPagerFragmentTest {
    private HomeRun run;

    @Before
    public void setUp() throws Exception {
        run = new HomeRun();
        run.signIn("youth_demo", "demo123");
        run.completeProfile("alice");
    }

    @After
    public void tearDown() throws Exception {
        run.stop();
    }

    static FeedListViewPagerActivity openFromTopic(HomeRun run, String text) throws Exception {
        run.openHome("go_square");
        NewSquareViewPagerFragment square = HomeRun.fragment(run.home, NewSquareViewPagerFragment.class);
        HomeRun.tap(square.getView(), "btn_find");
        HomeRun.idleUntil(5000, () -> HomeRun.texts(square.findFragment.getView()).contains("#毕业旅行#"));
        HomeRun.tapRow(square.findFragment.getView(), "#毕业旅行#");
        TopicDetailActivity topic = HomeRun.next(run.home, TopicDetailActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.find(topic.getWindow().getDecorView(), "iv2") != null);
        HomeRun.tap(topic, "iv2");
        FeedListViewPagerActivity pager = HomeRun.next(topic, FeedListViewPagerActivity.class);
        HomeRun.idleUntil(5000, () -> HomeRun.texts(pager.getWindow().getDecorView()).contains(text));
        return pager;
    }

    @Test
    public void likeInThePager() throws Exception {
        run.post("graduation trip", 1);
        YouthStore.Feed feed = run.server.getStore().feeds.values().iterator().next();
        FeedListViewPagerActivity pager = openFromTopic(run, "graduation trip");
        HomeRun.tap(pager, "btn_praise");
        HomeRun.idleUntil(5000, () -> feed.likes.containsKey("10001"));
        assertTrue(feed.likes.containsKey("10001"));
        assertTrue(HomeRun.find(pager.getWindow().getDecorView(), "btn_praise").isSelected());
    }
}

package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.FeedListViewPagerActivity;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.FeedInformationModel;

/** The swipeable feed pager, opened on one feed, shows that feed from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedListViewPagerFragmentTest {
    private final YouthTestSupport t = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        t.start("10001");
    }

    @After
    public void tearDown() throws Exception {
        t.stop();
    }

    @Test
    public void pagerShowsTheFeed() throws Exception {
        int feedId = t.postFeed("swipe me");
        YouthNavigator.openFeedPager(feedId, t.fragment, false);
        FeedListViewPagerActivity page = t.nextActivity(t.host, FeedListViewPagerActivity.class);
        List<?> feeds = YouthTestSupport.listOf(YouthTestSupport.fragmentOf(page, FeedListViewPagerFragment.class), "feedList");
        assertEquals("swipe me", ((FeedInformationModel) feeds.get(0)).content);
    }
}

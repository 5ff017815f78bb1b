package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.SquareFeedsDetailActivity;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.sender.square.FeedDetailSender;
import ctrip.viewcache.square.FeedDetailCacheBean;

/** The feed detail page, opened as the square lists open it, shows the comments the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class SquareFeedsDetailFragmentTest {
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
    public void detailShowsComments() throws Exception {
        int feedId = t.postFeed("a feed to talk about");
        t.login("10002");
        assertTrue(t.send(FeedDetailSender.getInstance().sendAddComment(new FeedDetailCacheBean(), feedId, 0, "nice one")));

        YouthNavigator.openFeedDetail(feedId, 0, t.fragment);
        SquareFeedsDetailActivity page = t.nextActivity(t.host, SquareFeedsDetailActivity.class);
        final SquareFeedsDetailFragment detail = (SquareFeedsDetailFragment) page.getSupportFragmentManager()
                .findFragmentByTag(SquareFeedsDetailFragment.class.getName());
        YouthTestSupport.idleUntil(5000, () -> detail.commentList != null && !detail.commentList.isEmpty());

        assertEquals(1, detail.commentList.size());
        assertEquals("nice one", detail.commentList.get(0).comment);
    }
}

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
import ctrip.android.youth.activity.CommentListActivity;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.CommentDetailInfoModel;
import ctrip.sender.square.FeedDetailSender;
import ctrip.viewcache.square.FeedDetailCacheBean;

/** The comment list of a feed shows its comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentListFragmentTest {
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
    public void commentListShowsComments() throws Exception {
        int feedId = t.postFeed("talk");
        assertTrue(t.send(FeedDetailSender.getInstance().sendAddComment(new FeedDetailCacheBean(), feedId, 0, "first")));
        assertTrue(t.send(FeedDetailSender.getInstance().sendAddComment(new FeedDetailCacheBean(), feedId, 0, "second")));
        YouthNavigator.openCommentList(t.host, t.fragment, "10001", feedId, 2);
        CommentListActivity page = t.nextActivity(t.host, CommentListActivity.class);
        List<?> comments = YouthTestSupport.listOf(YouthTestSupport.fragmentOf(page, CommentListFragment.class), "comments");
        assertEquals(2, comments.size());
    }
}

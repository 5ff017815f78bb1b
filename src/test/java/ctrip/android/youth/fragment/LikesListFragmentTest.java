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
import ctrip.android.youth.activity.LikesListActivity;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.LikesDetailInfoModel;
import ctrip.sender.square.SquareHomeSender;
import ctrip.viewcache.square.SquareHomeCacheBean;

/** The likes list of a feed shows the user who liked it. */
@RunWith(RobolectricTestRunner.class)
public class LikesListFragmentTest {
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
    public void likesListShowsWhoLiked() throws Exception {
        int feedId = t.postFeed("like it");
        t.login("10002");
        assertTrue(t.send(SquareHomeSender.getInstance().sendAddPraise(new SquareHomeCacheBean(), feedId)));
        YouthNavigator.openLikesList(t.host, t.fragment, feedId);
        LikesListActivity page = t.nextActivity(t.host, LikesListActivity.class);
        List<?> likes = YouthTestSupport.listOf(YouthTestSupport.fragmentOf(page, LikesListFragment.class), "likesList");
        assertEquals(1, likes.size());
        assertEquals("10002", ((LikesDetailInfoModel) likes.get(0)).uID);
    }
}

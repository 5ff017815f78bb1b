package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.MyMsgActivity;
import ctrip.business.youth.model.PostImageModel;
import ctrip.sender.square.FeedDetailSender;
import ctrip.sender.square.SendFeedSender;
import ctrip.viewcache.square.FeedDetailCacheBean;
import ctrip.viewcache.square.SendFeedCacheBean;

/** Two comments on the member's feed show under 消息's comment tab; the private tab, with no letter yet, says so. */
@RunWith(RobolectricTestRunner.class)
public class MyMsgFragmentTest {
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
    public void commentsListedAndNoPrivateLetter() throws Exception {
        SendFeedCacheBean feed = new SendFeedCacheBean();
        assertTrue(app.as("10001", () -> SendFeedSender.getInstance().sendSubmitFeed(feed, new ArrayList<PostImageModel>(), "操场的晚霞", -1, null)));
        assertTrue(app.as("10002", () -> FeedDetailSender.getInstance().sendAddComment(new FeedDetailCacheBean(), feed.FeedModel.feedID, 0, "好看")));
        assertTrue(app.as("10002", () -> FeedDetailSender.getInstance().sendAddComment(new FeedDetailCacheBean(), feed.FeedModel.feedID, 0, "在哪拍的")));
        app.member();

        FromHome.tap(app.home, R.id.btn_msg);
        MyMsgActivity page = FromHome.next(app.home, MyMsgActivity.class);
        ListView list = (ListView) page.findViewById(android.R.id.list);
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(FromHome.shows(list, "在哪拍的"));
        assertTrue(FromHome.shows(list, "user10002"));

        FromHome.tap(page, R.id.btn_private);
        FromHome.idleUntil(15000, () -> page.findViewById(R.id.empty_info_tip) != null);
        assertEquals("还没有私信", FromHome.text(page, R.id.empty_info_tip));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_go_square).getVisibility());
    }
}

/*
 * Checks the member's own page, opened from the first cell of the me-tab grid, against feeds
 * posted through the app's sender as different user ids. One test checks that only 10001's two
 * posts are listed, with the newest at position 0. The other deletes one post through its more
 * sheet and checks both the server store and the adapter.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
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
import ctrip.android.youth.activity.MyPageActivity;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.PostImageModel;
import ctrip.sender.square.SendFeedSender;
import ctrip.viewcache.square.SendFeedCacheBean;

/** 我的主页 shows the member's own two feeds, newest first, and not another user's; 更多's 删除 removes one. */
@RunWith(RobolectricTestRunner.class)
public class MyPageFragmentTest {
    private final FromHome app = new FromHome();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    /** The member's 我 → 我的主页, once it lists two posts. */
    private MyPageActivity openMyPage() throws Exception {
        // Signs the member in before tapping grid cell 0, which opens MyPageActivity.
        app.member();
        app.tapGrid(0);
        MyPageActivity page = FromHome.next(app.home, MyPageActivity.class);
        ListView list = (ListView) page.findViewById(android.R.id.list);
        // Every caller seeds exactly two own posts, so a wrapped-adapter count of 2 means the list
        // has loaded; a caller with another number of own posts would not meet this wait.
        FromHome.idleUntil(5000, () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        return page;
    }

    @Test
    public void myFeedsListed() throws Exception {
        assertTrue(app.as("10001", () -> SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(), new ArrayList<PostImageModel>(), "第一天到校", -1, null)));
        // Posted by 10002 between the member's two posts, so the page has to leave it out while
        // keeping the other two in order.
        assertTrue(app.as("10002", () -> SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(), new ArrayList<PostImageModel>(), "别人的动态", -1, null)));
        assertTrue(app.as("10001", () -> SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(), new ArrayList<PostImageModel>(), "图书馆占座", -1, null)));
        MyPageActivity page = openMyPage();
        ListView list = (ListView) page.findViewById(android.R.id.list);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        assertEquals(2, rows.getWrappedAdapter().getCount());
        assertTrue(FromHome.shows(list, "图书馆占座"));
        // Position 0 holds the last post made, so the order is newest first: 图书馆占座, then 第一天到校.
        assertEquals("图书馆占座", ((FeedInformationModel) rows.getWrappedAdapter().getItem(0)).content);
        assertEquals("第一天到校", ((FeedInformationModel) rows.getWrappedAdapter().getItem(1)).content);
    }

    /** 更多 on one of two posts → 删除 → 删除 in 确定要删除吗？: the stand-in drops that post and the page shows the other only. */
    @Test
    public void myFeedDeletedFromItsMoreSheet() throws Exception {
        assertTrue(app.as("10001", () -> SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(), new ArrayList<PostImageModel>(), "第一天到校", -1, null)));
        assertTrue(app.as("10001", () -> SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(), new ArrayList<PostImageModel>(), "图书馆占座", -1, null)));
        MyPageActivity page = openMyPage();
        ListView list = (ListView) page.findViewById(android.R.id.list);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        // The row's share button opens the more sheet. On an own post, the delete action sits in
        // the report slot, which the next line taps by that id name.
        HomeRun.touch(FromHome.row(list, "图书馆占座").findViewById(R.id.btn_share));
        HomeRun.tap(HomeRun.popup(), "report");
        // Answers the CONFIRM_REMOVE_FEEDS dialog with its 删除 button.
        HomeRun.answer(page, "CONFIRM_REMOVE_FEEDS", "删除");
        // Waits for both sides, since the server's drop and the list refresh may finish at
        // different times.
        FromHome.idleUntil(5000, () -> app.server.getStore().feeds.size() == 1 && rows.getWrappedAdapter().getCount() == 1);
        assertEquals(1, app.server.getStore().feeds.size());
        // The feed left must be the other post, which shows the delete hit the tapped row.
        assertEquals("第一天到校", app.server.getStore().feeds.values().iterator().next().content);
        assertEquals(1, rows.getWrappedAdapter().getCount());
        assertTrue(FromHome.shows(list, "第一天到校"));
    }
}

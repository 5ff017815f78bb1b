/*
 * Posts feeds as three users, of whom only the first two have completed profiles, then opens the
 * member's school page from a feed. In the first test, the school's list must hold the two
 * schoolmates' feeds and leave out the third. In the second, the school page is opened from a
 * feed's detail page, and a touch on the page's bottom strip must reach neither the detail's 发送
 * button nor the store. Feeds are sent through the post helper, which acts as the given user.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.MyPageActivity;
import ctrip.android.youth.activity.SchoolListActivity;
import ctrip.android.youth.activity.SquareFeedsDetailActivity;
import ctrip.business.youth.model.PostImageModel;
import ctrip.sender.square.SendFeedSender;
import ctrip.viewcache.square.SendFeedCacheBean;

/**
 * On 我的主页 the school name under a feed opens 同校的人: the feeds of that school's students (the
 * member's and a schoolmate's), not those of a user from no school.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolListFragmentTest {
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
    public void schoolmatesFeedsListed() throws Exception {
        assertTrue(app.completeProfile("10001"));
        assertTrue(app.completeProfile("10002"));
        assertTrue(post("10001", "早八的课"));
        assertTrue(post("10002", "清华园的秋天"));
        // 10003's profile was never completed, so this feed comes from the author with no school,
        // and the list must leave it out.
        assertTrue(post("10003", "别处的动态"));
        app.member();

        // Grid cell 0 opens the member's own page.
        app.tapGrid(0);
        MyPageActivity page = FromHome.next(app.home, MyPageActivity.class);
        ListView feeds = (ListView) page.findViewById(android.R.id.list);
        FromHome.idleUntil(5000, () -> FromHome.shows(feeds, "早八的课"));
        FromHome.row(feeds, "早八的课").findViewById(R.id.school).performClick();
        SchoolListActivity school = FromHome.next(page, SchoolListActivity.class);
        ListView list = (ListView) school.findViewById(android.R.id.list);
        // The wait holds until rows arrive, and the count is then checked to be exactly 2, the
        // feeds of 10001 and 10002.
        FromHome.idleUntil(15000, () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, rows.getCount());
        assertTrue(FromHome.shows(list, "清华园的秋天"));
        assertTrue(!FromHome.shows(list, "别处的动态"));
    }

    /** 广场 → a feed's detail → its school: a finger on the school page's bottom strip, over the detail's 发送, sends nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFingerOnTheSchoolPageActsOnItOnly() throws Exception {
        assertTrue(app.completeProfile("10001"));
        assertTrue(post("10001", "早八的课"));
        app.member();
        FromHome.tap(app.home, R.id.go_square);
        NewSquareListFragment hot = HomeRun.fragment(app.home, NewSquareViewPagerFragment.class).hotFragment;
        FromHome.idleUntil(10000, () -> FromHome.shows(hot.getView(), "早八的课"));
        HomeRun.tap(hot.getView(), "btn_comment");
        SquareFeedsDetailActivity detail = HomeRun.next(app.home, SquareFeedsDetailActivity.class);
        FromHome.idleUntil(5000, () -> FromHome.shows(detail.getWindow().getDecorView(), "早八的课"));
        ((EditText) detail.findViewById(R.id.commitText)).setText("同校的人好");
        // The send button is taken before the school page covers it, so the touch lands on its
        // place on the screen.
        View send = detail.findViewById(R.id.commit);
        HomeRun.tap(detail, "school");
        FromHome.idle(1000);
        HomeRun.touch(send);
        FromHome.idle(2000);
        // An empty comment store means the touch did not send the typed text.
        assertTrue(app.server.getStore().comments.isEmpty());
        // The school page is still showing, so the touch was handled by the school page rather
        // than passed to the detail page.
        assertTrue(HomeRun.fragment(detail, SchoolListFragment.class).isVisible());
    }

    /**
     * The feed is sent as the given user with no images, -1 as passed elsewhere and no place, and
     * the sender's result is returned.
     */
    private boolean post(String uid, String text) throws Exception {
        return app.as(uid, () -> SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(), new ArrayList<PostImageModel>(), text, -1, null));
    }
}

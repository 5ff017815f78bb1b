/*
 * Drives the fans and follows lists through FromHome. Other users' follows are sent under their
 * own ids with app.as; then member and backHome bring the member to the me tab, which loads the
 * counts. The first test checks the counts, the badge's position, the empty follows page, the fans
 * list and a follow-back. The second test creates 27 fans and holds the server store's lock to
 * catch the list while its next page is loading. It then checks that only the footer shows
 * loading, and finally checks the full count.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.FansListActivity;
import ctrip.sender.mine.FansFollowsSender;
import ctrip.viewcache.mine.FansFollowsCacheBean;

/**
 * Two users follow the member: the me tab counts them (a badge beside the count tells of the new ones),
 * 粉丝 lists them, and following one back puts that one in 关注, which was empty before.
 */
@RunWith(RobolectricTestRunner.class)
public class FansListFragmentTest {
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
    public void fansListedAndFollowedBack() throws Exception {
        // app.as sends the request under user 10002 and reports success; each follow targets the
        // member 10001.
        assertTrue(app.as("10002", () -> FansFollowsSender.getInstance().sendFollowUser(new FansFollowsCacheBean(), "10001", 0)));
        assertTrue(app.as("10003", () -> FansFollowsSender.getInstance().sendFollowUser(new FansFollowsCacheBean(), "10001", 0)));
        // The member's own profile is completed before signing in as 10001.
        assertTrue(app.completeProfile("10001"));
        app.member();
        app.backHome();
        // The badge is waited on rather than the count, which is checked right after.
        FromHome.idleUntil(15000, () -> "2".equals(FromHome.text(app.home, R.id.new_fans)));
        assertEquals("2", FromHome.text(app.home, R.id.fans_num));
        // the new fans' badge beside the count, not over it
        assertEquals("2", FromHome.text(app.home, R.id.new_fans));
        // A left edge at or past the count's right edge means the two views do not overlap
        // horizontally.
        assertTrue(app.home.findViewById(R.id.new_fans).getLeft() >= app.home.findViewById(R.id.fans_num).getRight());

        FromHome.tap(app.home, R.id.attention_btn);
        FansListActivity follows = FromHome.next(app.home, FansListActivity.class);
        // Before any follow-back, the follows page shows its empty tip.
        assertEquals("你还没有关注任何人", FromHome.text(follows, R.id.tip_info));
        assertEquals(View.VISIBLE, follows.findViewById(R.id.tip_safa).getVisibility());

        FromHome.tap(app.home, R.id.fans_btn);
        FansListActivity fans = FromHome.next(app.home, FansListActivity.class);
        ListView list = (ListView) fans.findViewById(android.R.id.list);
        // The list wraps its adapter in HeaderViewListAdapter; counting the wrapped adapter leaves
        // the header and footer rows out.
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(FromHome.shows(list, "user10003"));
        // The attention button in user10002's row follows that fan back.
        FromHome.row(list, "user10002").findViewById(R.id.attention).performClick();
        // One second of idling lets the follow request finish before the follows page is opened
        // again.
        FromHome.idle(1000);

        // Reopening the follows page makes it request a fresh list that includes the follow-back.
        FromHome.tap(app.home, R.id.attention_btn);
        follows = FromHome.next(app.home, FansListActivity.class);
        list = (ListView) follows.findViewById(android.R.id.list);
        assertEquals(1, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(FromHome.shows(list, "user10002"));
    }

    /** 27 fans, more than a page: dragged at its end, the next page loads under the rows (the footer's 加载中), then joins them. */
    @Test
    public void fansLoadMoreUnderTheirRows() throws Exception {
        // uid runs from 10002 to 10028 inclusive, which makes 27 followers.
        for (int uid = 10002; uid <= 10028; uid++) {
            // The loop variable is copied into a final local so the lambda can capture it.
            final String fan = String.valueOf(uid);
            assertTrue(app.as(fan, () -> FansFollowsSender.getInstance().sendFollowUser(new FansFollowsCacheBean(), "10001", 0)));
        }
        app.member();
        app.backHome();
        FromHome.tap(app.home, R.id.fans_btn);
        FansListActivity fans = FromHome.next(app.home, FansListActivity.class);
        View page = fans.getWindow().getDecorView();
        // Once user10028 is shown, the first page has loaded.
        FromHome.idleUntil(10000, () -> HomeRun.texts(page).contains("user10028"));
        ListView list = (ListView) fans.findViewById(android.R.id.list);
        FansListFragment fragment = HomeRun.fragment(fans, FansListFragment.class);
        // the stand-in holds the next page back while the user looks at the list
        synchronized (app.server.getStore()) {
            HomeRun.scrollToEnd(list);
            // Dragging 200 px upward at the list's end triggers loading of the next page.
            HomeRun.drag(list, -200);
            assertNull("no full loading view", HomeRun.find(page, "load_layout_loading_text"));
            assertTrue("no loading dialog", fans.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
            // loadingMoreLayout is read by reflection, since the fragment does not expose it.
            assertEquals(View.VISIBLE, ((View) YouthTestSupport.field(fragment, "loadingMoreLayout")).getVisibility());
            // At least three user rows must stay on screen while the next page loads.
            assertTrue("rows shown", HomeRun.texts(page).stream().filter(t -> t.startsWith("user100")).count() >= 3);
        }
        // After the lock is released, waits up to 10 s for all 27 rows.
        FromHome.idleUntil(10000, () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 27);
        assertEquals(27, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }
}

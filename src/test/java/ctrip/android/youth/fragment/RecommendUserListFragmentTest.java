/*
 * Completes the profiles of three users, the member last, then enters as the member and opens the
 * invite page from grid cell 3. From there it opens the recommended list, follows user10003, and
 * waits on the home for the follow count to read 1. Each test gets a new FromHome that is started
 * before the test and stopped after it.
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

import ctrip.android.youth.FromHome;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.InviteBuddyActivity;
import ctrip.android.youth.activity.RecommendUserListActivity;

/** 邀请好友 → 推荐的同学 lists the two other users; following one shows as one follow on the me tab. */
@RunWith(RobolectricTestRunner.class)
public class RecommendUserListFragmentTest {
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
    public void recommendedUserFollowed() throws Exception {
        // completeProfile reports success, so each call is asserted.
        assertTrue(app.completeProfile("10002"));
        assertTrue(app.completeProfile("10003"));
        assertTrue(app.completeProfile("10001"));
        app.member();

        app.tapGrid(3);
        InviteBuddyActivity invite = FromHome.next(app.home, InviteBuddyActivity.class);
        FromHome.tap(invite, R.id.recommend_user);
        RecommendUserListActivity page = FromHome.next(invite, RecommendUserListActivity.class);
        ListView list = (ListView) page.findViewById(android.R.id.list);
        // The wrapped adapter leaves out the list's header and footer rows, so a count of 2 means
        // exactly the two other users.
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(FromHome.shows(list, "user10002"));
        // The follow control is clicked directly on user10003's row.
        FromHome.row(list, "user10003").findViewById(R.id.follow_layout).performClick();
        FromHome.idle(1000);

        app.backHome();
        // The count updates after returning home, so the test waits for 1 before asserting it.
        FromHome.idleUntil(15000, () -> "1".equals(FromHome.text(app.home, R.id.attention_num)));
        assertEquals("1", FromHome.text(app.home, R.id.attention_num));
    }
}

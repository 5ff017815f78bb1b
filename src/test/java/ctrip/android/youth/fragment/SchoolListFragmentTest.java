package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.MyPageActivity;
import ctrip.android.youth.activity.SchoolListActivity;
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
        assertTrue(post("10003", "别处的动态"));
        app.member();

        app.tapGrid(0);
        MyPageActivity page = FromHome.next(app.home, MyPageActivity.class);
        ListView feeds = (ListView) page.findViewById(android.R.id.list);
        FromHome.idleUntil(5000, () -> FromHome.shows(feeds, "早八的课"));
        FromHome.row(feeds, "早八的课").findViewById(R.id.school).performClick();
        SchoolListActivity school = FromHome.next(page, SchoolListActivity.class);
        ListView list = (ListView) school.findViewById(android.R.id.list);
        FromHome.idleUntil(15000, () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, rows.getCount());
        assertTrue(FromHome.shows(list, "清华园的秋天"));
        assertTrue(!FromHome.shows(list, "别处的动态"));
    }

    private boolean post(String uid, String text) throws Exception {
        return app.as(uid, () -> SendFeedSender.getInstance().sendSubmitFeed(new SendFeedCacheBean(), new ArrayList<PostImageModel>(), text, -1, null));
    }
}

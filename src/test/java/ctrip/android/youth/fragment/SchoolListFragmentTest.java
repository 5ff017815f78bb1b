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
import android.content.Intent;
import org.robolectric.Robolectric;
import ctrip.android.youth.activity.SchoolListActivity;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.sender.mine.PrivateInformationSender;
import ctrip.viewcache.mine.PrivateInformationCacheBean;

/** The same-school list shows the feeds of the school's students. */
@RunWith(RobolectricTestRunner.class)
public class SchoolListFragmentTest {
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
    public void schoolListShowsSchoolmatesFeeds() throws Exception {
        assertTrue(t.send(PrivateInformationSender.getInstance().sendEditPrivateInformation(new PrivateInformationCacheBean(),
                "alice", 1001, "北京大学", "20000101000000", 2, 2018, 1, "")));
        t.postFeed("from the campus");
        Intent intent = new Intent(t.host, SchoolListActivity.class).putExtra("name", "北京大学").putExtra("id", 1001);
        SchoolListActivity page = Robolectric.buildActivity(SchoolListActivity.class, intent).setup().get();
        List<?> feeds = YouthTestSupport.listOf(YouthTestSupport.fragmentOf(page, SchoolListFragment.class), "feedModels");
        assertEquals("from the campus", ((FeedInformationModel) feeds.get(0)).content);
    }
}

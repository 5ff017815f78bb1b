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
import ctrip.android.youth.activity.FansListActivity;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.FansFollowInfoModel;
import ctrip.sender.mine.FansFollowsSender;
import ctrip.viewcache.mine.FansFollowsCacheBean;

/** Following a user shows the follower in that user's fans list. */
@RunWith(RobolectricTestRunner.class)
public class FansListFragmentTest {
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
    public void followerShowsInFansList() throws Exception {
        t.login("10002");
        assertTrue(t.send(FansFollowsSender.getInstance().sendFollowUser(new FansFollowsCacheBean(), "10001", 0)));
        t.login("10001");
        YouthNavigator.openFansList(t.host, t.fragment, "10001", 0, false, true);
        FansListActivity page = t.nextActivity(t.host, FansListActivity.class);
        List<?> fans = YouthTestSupport.listOf(YouthTestSupport.fragmentOf(page, FansListFragment.class), "fansList");
        assertEquals(1, fans.size());
        assertEquals("10002", ((FansFollowInfoModel) fans.get(0)).uID);
    }
}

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
import ctrip.android.youth.activity.RecommendUserListActivity;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.RecommendUserDetailInformationModel;

/** The recommended users page lists other users the stand-in knows. */
@RunWith(RobolectricTestRunner.class)
public class RecommendUserListFragmentTest {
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
    public void recommendedUsersListed() throws Exception {
        t.login("10002");
        t.postFeed("hello from 10002");
        t.login("10001");
        YouthNavigator.openRecommendUsers(t.host, t.fragment, true);
        RecommendUserListActivity page = t.nextActivity(t.host, RecommendUserListActivity.class);
        List<?> users = YouthTestSupport.listOf(YouthTestSupport.fragmentOf(page, RecommendUserListFragment.class), "userList");
        assertEquals("10002", ((RecommendUserDetailInformationModel) users.get(0)).uID);
    }
}

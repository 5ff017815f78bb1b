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
import ctrip.android.youth.activity.WeiboListActivity;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.CtripWeiboUserInfoModel;
import ctrip.sender.mine.AddFriendSender;
import ctrip.viewcache.mine.AddFriendCacheBean;

/** The Weibo friends page lists the app's users who signed in with Weibo. */
@RunWith(RobolectricTestRunner.class)
public class WeiboListFragmentTest {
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
    public void weiboFriendsOnTheAppListed() throws Exception {
        t.login("10002");
        assertTrue(t.send(AddFriendSender.getInstance().sendGetWeiboFriends(new AddFriendCacheBean(), "w10002", false)));
        t.login("10001");
        YouthNavigator.openWeiboFriends(t.host, t.fragment, "come along", "http://invite.example", "w10001");
        WeiboListActivity page = t.nextActivity(t.host, WeiboListActivity.class);
        List<?> users = YouthTestSupport.listOf(YouthTestSupport.fragmentOf(page, WeiboListFragment.class), "weiboUsers");
        assertEquals("10002", ((CtripWeiboUserInfoModel) users.get(0)).uID);
    }
}

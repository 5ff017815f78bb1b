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
import ctrip.android.youth.util.YouthNavigator;
import ctrip.sender.mine.AddFriendSender;
import ctrip.viewcache.mine.AddFriendCacheBean;
import ctrip.viewcache.mine.viewmodel.CtripWeiboUserViewModel;

/** My friends, for a user signed in with Weibo, lists the Weibo friends who use the app. */
@RunWith(RobolectricTestRunner.class)
public class MyFriendsFragmentTest {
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
    public void weiboFriendsShowInMyFriends() throws Exception {
        t.login("10002");
        assertTrue(t.send(AddFriendSender.getInstance().sendGetWeiboFriends(new AddFriendCacheBean(), "w10002", false)));
        t.login("10001");
        assertTrue(t.send(AddFriendSender.getInstance().sendGetWeiboFriends(new AddFriendCacheBean(), "w10001", false)));
        YouthNavigator.openMyFriends(t.host, t.fragment);
        YouthTestSupport.idleUntil(15000, () -> t.host.getSupportFragmentManager().findFragmentByTag(MyFriendsFragment.class.getName()) != null);
        MyFriendsFragment friends = YouthTestSupport.fragmentOf(t.host, MyFriendsFragment.class);
        List<?> users = YouthTestSupport.listOf(friends, "weiboUsers");
        assertEquals("10002", ((CtripWeiboUserViewModel) users.get(0)).uID);
    }
}

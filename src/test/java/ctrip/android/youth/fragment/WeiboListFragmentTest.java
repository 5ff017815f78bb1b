/*
 * Sets up two users who fetch Weibo friends through the sender with their own tokens, and a third
 * who only completes a profile. It then writes a Weibo binding, a token and the last signed-in uid
 * on the device, signs the member in, and opens the Weibo friends list from the invite screen. The
 * list carries header views, so its row count is read from the wrapped adapter and must be exactly
 * the two Weibo users, both shown by name.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.InviteBuddyActivity;
import ctrip.android.youth.activity.WeiboListActivity;
import ctrip.business.database.AppConfigDb;
import ctrip.sender.mine.AddFriendSender;
import ctrip.viewcache.mine.AddFriendCacheBean;

/**
 * 邀请好友 → 邀请微博好友, for a member who bound Weibo on this phone before: the two Weibo friends
 * who use the app are listed, the user who never signed in with Weibo is not.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboListFragmentTest {
    /**
     * JUnit creates a new test instance per method, so each run has its own FromHome.
     */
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
    public void weiboFriendsOnTheAppListed() throws Exception {
        // Each call runs as the given user with a token made of w plus that user's id, the same
        // form as the member's stored token below.
        assertTrue(app.as("10002", () -> AddFriendSender.getInstance().sendGetWeiboFriends(new AddFriendCacheBean(), "w10002", false)));
        assertTrue(app.as("10003", () -> AddFriendSender.getInstance().sendGetWeiboFriends(new AddFriendCacheBean(), "w10003", false)));
        // 10004 never calls the Weibo sender, so that user must not appear in the count of two.
        assertTrue(app.completeProfile("10004"));
        // what the member's earlier Weibo binding left on this phone
        AppConfigDb.setValue(AppConfigDb.SINA_WEIBO_BOUND, "T");
        AppConfigDb.setValue(AppConfigDb.SINA_WEIBO_TOKEN, "w10001");
        // commit writes synchronously, so last_uid is stored before the member signs in.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("last_uid", "10001").commit();
        app.member();

        // Grid cell 3 must open the invite screen, since next expects an InviteBuddyActivity.
        app.tapGrid(3);
        InviteBuddyActivity invite = FromHome.next(app.home, InviteBuddyActivity.class);
        FromHome.tap(invite, R.id.weibo_list);
        WeiboListActivity page = FromHome.next(invite, WeiboListActivity.class);
        ListView list = (ListView) page.findViewById(android.R.id.list);
        // The list has header views, so its adapter is a HeaderViewListAdapter; the wrapped
        // adapter's count leaves the headers out.
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertTrue(FromHome.shows(list, "user10002"));
        assertTrue(FromHome.shows(list, "user10003"));
    }
}

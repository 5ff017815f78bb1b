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
import ctrip.android.youth.activity.InviteBuddyActivity;
import ctrip.android.youth.util.YouthNavigator;

/** The invite friends page shows the invite code the stand-in gave this device. */
@RunWith(RobolectricTestRunner.class)
public class InviteBuddyFragmentTest {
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
    public void inviteShowsMyCode() throws Exception {
        YouthNavigator.openInviteBuddy(t.host, t.fragment);
        InviteBuddyActivity page = t.nextActivity(t.host, InviteBuddyActivity.class);
        InviteBuddyFragment invite = YouthTestSupport.fragmentOf(page, InviteBuddyFragment.class);
        YouthTestSupport.idleUntil(5000, () -> !"".equals(invite.inviteCode));
        assertTrue(invite.inviteCode.length() > 0);
    }
}

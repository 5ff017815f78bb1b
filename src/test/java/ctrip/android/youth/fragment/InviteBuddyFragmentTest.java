package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.InviteBuddyActivity;
import ctrip.sender.myctrip.InvitePartnerSender;
import ctrip.viewcache.myctrip.InvitePartnerCacheBean;

/**
 * 邀请好友: the copied text carries this phone's code, which a friend's phone can bind; the member
 * gets no reward until binding the friend's code, then gets it once, on the page's next opening.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteBuddyFragmentTest {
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
    public void codesBoundAndRewardGivenOnce() throws Exception {
        InvitePartnerCacheBean friend = new InvitePartnerCacheBean();
        assertTrue(app.as("10002", () -> InvitePartnerSender.getInstance().sendGetInviteInformation(friend)));
        app.member();

        app.tapGrid(3);
        InviteBuddyActivity page = FromHome.next(app.home, InviteBuddyActivity.class);
        assertFalse(prizeShown());
        assertEquals(1, Collections.frequency(app.server.getReceivedCodes(), "80000717"));
        FromHome.tap(page, R.id.copy_text_label);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        String myCode = copied.replaceAll("\\D*(\\d+).*", "$1");
        assertTrue(app.as("10002", () -> InvitePartnerSender.getInstance().sendBindInviteCode(new InvitePartnerCacheBean(), myCode)));

        FromHome.tap(page, R.id.input_invite_code);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edit)).setText(friend.inviteCode);
        HomeRun.tapText(popup, "确定");
        FromHome.idleUntil(15000, () -> page.findViewById(R.id.input_invite_code).getVisibility() == View.GONE);
        assertEquals(View.GONE, page.findViewById(R.id.input_invite_code).getVisibility());
        assertFalse(prizeShown());

        app.tapGrid(3);
        FromHome.next(app.home, InviteBuddyActivity.class);
        assertTrue(prizeShown());
        ShadowDialog.getLatestDialog().dismiss();

        app.tapGrid(3);
        FromHome.next(app.home, InviteBuddyActivity.class);
        assertFalse(prizeShown());
    }

    /** Whether the reward dialog shows within 3 s. */
    private static boolean prizeShown() throws Exception {
        FromHome.idleUntil(3000, InviteBuddyFragmentTest::prizeShowing);
        return prizeShowing();
    }

    private static boolean prizeShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && FromHome.shows(dialog.getWindow().getDecorView(), "领取成功");
    }

    /** A code no one has: 邀请码无效 once, and the invite page stays open. */
    @Test
    public void invalidCodeKeepsThePage() throws Exception {
        app.member();
        app.tapGrid(3);
        InviteBuddyActivity page = FromHome.next(app.home, InviteBuddyActivity.class);
        FromHome.tap(page, R.id.input_invite_code);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edit)).setText("000000");
        popup.findViewById(R.id.submit).performClick();
        FromHome.idleUntil(15000, () -> ShadowToast.shownToastCount() > 0);
        FromHome.idle(500);
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(page.isFinishing());
    }
}

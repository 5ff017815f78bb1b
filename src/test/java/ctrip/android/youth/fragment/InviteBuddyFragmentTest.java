/*
 * Covers the invite page opened through app.tapGrid(3). In the first test, user 10002 first
 * fetches its invite information, which fills friend.inviteCode. The member then opens the page
 * and takes its own code from the copied text, and the friend binds that code. Next, the member
 * enters the friend's code in the popup. The reward dialog is expected only on the following
 * opening, not on the first opening or the one after it. The other tests check that an invalid
 * code gives a single toast, and that contacts without portraits get placeholder heads; PhoneBook
 * answers the contacts query.
 */
package ctrip.android.youth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
 * 手机通讯录 lists the contacts who use the app, each with a head.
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
        // The fetch runs as 10002, and the code it stores in friend is entered by the member
        // later.
        assertTrue(app.as("10002", () -> InvitePartnerSender.getInstance().sendGetInviteInformation(friend)));
        app.member();

        app.tapGrid(3);
        InviteBuddyActivity page = FromHome.next(app.home, InviteBuddyActivity.class);
        // There is no reward on the first opening, before any code is bound.
        assertFalse(prizeShown());
        // Counts how often the server received that code; exactly one means a repeated request
        // fails the test.
        assertEquals(1, Collections.frequency(app.server.getReceivedCodes(), "80000717"));
        FromHome.tap(page, R.id.copy_text_label);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // \D* skips the leading non-digits, (\d+) keeps the first run of digits and .* drops the
        // rest. For example, "邀请码123456，快来" becomes "123456". Text with no digits stays unchanged.
        String myCode = copied.replaceAll("\\D*(\\d+).*", "$1");
        assertTrue(app.as("10002", () -> InvitePartnerSender.getInstance().sendBindInviteCode(new InvitePartnerCacheBean(), myCode)));

        FromHome.tap(page, R.id.input_invite_code);
        // The input box is a popup window, so it is found through the application shadow's latest
        // popup rather than the page's views.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edit)).setText(friend.inviteCode);
        HomeRun.tapText(popup, "确定");
        // The entry button is hidden once binding succeeds, so its GONE state is what the wait
        // watches for.
        FromHome.idleUntil(15000, () -> page.findViewById(R.id.input_invite_code).getVisibility() == View.GONE);
        assertEquals(View.GONE, page.findViewById(R.id.input_invite_code).getVisibility());
        // Binding does not show the reward on the page already open.
        assertFalse(prizeShown());

        app.tapGrid(3);
        FromHome.next(app.home, InviteBuddyActivity.class);
        // The next opening shows the reward. The dialog is dismissed so the later check does not
        // see it still showing.
        assertTrue(prizeShown());
        ShadowDialog.getLatestDialog().dismiss();

        app.tapGrid(3);
        FromHome.next(app.home, InviteBuddyActivity.class);
        // The third opening shows no reward, so it is given once.
        assertFalse(prizeShown());
    }

    /** Whether the reward dialog shows within 3 s. */
    private static boolean prizeShown() throws Exception {
        // Waits up to 3 s, then returns the final state, which is false on timeout.
        FromHome.idleUntil(3000, InviteBuddyFragmentTest::prizeShowing);
        return prizeShowing();
    }

    private static boolean prizeShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked; it is null when no dialog has been shown.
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
        // After the first toast, a further 500 ms gives any second toast time to appear before the
        // count is checked.
        FromHome.idleUntil(15000, () -> ShadowToast.shownToastCount() > 0);
        FromHome.idle(500);
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // The page is not finishing after the invalid code.
        assertFalse(page.isFinishing());
    }

    /** 邀请好友 → 手机通讯录: the contacts who use the app and have no portrait show the head placeholder. */
    @Test
    public void contactsWithoutPortraitShowTheHeadPlaceholder() throws Exception {
        assertTrue(app.completeProfile("10002"));
        assertTrue(app.completeProfile("10003"));
        // Registering PhoneBook under the contacts authority makes the page's contacts query reach
        // it.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        app.member();
        app.tapGrid(3);
        InviteBuddyActivity page = FromHome.next(app.home, InviteBuddyActivity.class);
        HomeRun.touch(page, "phone_list");
        ListView rows = (ListView) HomeRun.find(page.getWindow().getDecorView(), "listView");
        // Waits for the two rows that match the contacts PhoneBook returns.
        FromHome.idleUntil(15000, () -> rows.getChildCount() == 2);
        List<Integer> heads = new ArrayList<Integer>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView head = (ImageView) rows.getChildAt(i).findViewById(R.id.contact_head_icon);
            // A missing drawable is recorded as 0, so the assertion fails instead of throwing;
            // otherwise the entry is the resource the shadow says the drawable came from.
            heads.add(head.getDrawable() == null ? 0 : shadowOf(head.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList(R.drawable.youth_ico_plaza_toux2, R.drawable.youth_ico_plaza_toux2), heads);
    }

    /** The phone's contacts: two users of the app (by their nicknames). */
    public static class PhoneBook extends HomeRun.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are the caller's projection. Each row gives two values, name then
            // number, and MatrixCursor.addRow throws IllegalArgumentException if the projection's
            // length differs.
            MatrixCursor contacts = new MatrixCursor(projection);
            // The nicknames match the users 10002 and 10003 whose profiles the test completes.
            contacts.addRow(new Object[] {"user10002", "13800138000"});
            contacts.addRow(new Object[] {"user10003", "13700137000"});
            return contacts;
        }
    }
}

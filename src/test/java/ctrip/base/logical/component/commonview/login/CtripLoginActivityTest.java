/*
 * Drives the login page from the home screen of the app FromHome starts, asserting on the request
 * codes the test server records and on toasts, caches and fragments. The password test's steps
 * must keep their order, since its waits count toasts and codes already seen, and both phone tests
 * reach the second login tab through phoneLogin.
 */
package ctrip.base.logical.component.commonview.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.MyPageActivity;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;

/**
 * A guest taps 我的主页 on the me tab: the login page refuses an empty and a wrong password, sends
 * the login once for the Enter key, and after the right one goes back to the page that asked, whose
 * 发布 (no feeds yet) a finger reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class CtripLoginActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own FromHome.
     */
    private final FromHome app = new FromHome();

    @Before
    public void setUp() throws Exception {
        app.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after a failed test too, so no app is left running into the next.
        app.stop();
    }

    @Test
    public void refusesBadPasswordsThenReturnsToTheAskingPage() throws Exception {
        app.tapGrid(0);
        CtripLoginActivity login = FromHome.next(app.home, CtripLoginActivity.class);
        View button = login.findViewById(R.id.button_login_update);
        // With both fields empty the login button starts disabled.
        assertFalse(button.isEnabled());

        FromHome.type(login, "youth_demo", null);
        // A user name alone enables it, so the empty password is caught on click rather than by a
        // disabled button.
        assertTrue(button.isEnabled());
        button.performClick();
        FromHome.idle(200);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        FromHome.type(login, "youth_demo", "wrong");
        // Keys go to the inner EditText that getmEditText returns, not to the wrapper.
        View password = ((CtripEditText) login.findViewById(R.id.passwordButton)).getmEditText();
        // A full down-and-up pair, as one key press sends; the count below proves one login for
        // the whole pair.
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Waits for the request and for a second toast, the first being 请输入密码 from the empty
        // password.
        FromHome.idleUntil(15000, () -> app.server.getReceivedCodes().contains("95007801") && ShadowToast.shownToastCount() > 1);
        // A count of two would mean each key event sent its own login.
        assertEquals(1, Collections.frequency(app.server.getReceivedCodes(), "95007801"));
        assertEquals(ApplicationCache.LoginStatusEnum.LogOUT, ApplicationCache.getInstance().getLoginStatus());
        assertFalse(login.isFinishing());

        FromHome.logIn(app.home, login, "youth_demo", "demo123");
        // 10001 is the user id the server answers for youth_demo.
        assertEquals("10001", SessionCache.getInstance().getUserInfoViewModel().userID);
        MyPageActivity page = FromHome.next(app.home, MyPageActivity.class);
        assertEquals(ApplicationCache.LoginStatusEnum.MemberLogin, ApplicationCache.getInstance().getLoginStatus());
        assertEquals(0, app.server.getStore().user("10001").loginStatus);

        // no feeds yet: the page's 发布, scrolled to under the head, takes a finger (the profile not complete, it asks for it)
        FromHome.idleUntil(8000, () -> FromHome.shown(page.getWindow().getDecorView(), R.id.btn_publish) != null);
        View publish = FromHome.shown(page.getWindow().getDecorView(), R.id.btn_publish);
        // Asked with immediate set to true, so the scroll is done before the touch lands.
        publish.requestRectangleOnScreen(new Rect(0, 0, publish.getWidth(), publish.getHeight()), true);
        FromHome.idle(300);
        HomeRun.touch(publish);
        // The fragment tagged GO_COMPLETE_INFO is the ask to complete the profile.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("GO_COMPLETE_INFO") != null);
    }

    /** the login page on its dynamic password tab, a number typed in its field */
    private CtripLoginActivity phoneLogin(String phone) throws Exception {
        app.tapGrid(0);
        CtripLoginActivity login = FromHome.next(app.home, CtripLoginActivity.class);
        ((ViewGroup) login.findViewById(R.id.login_group_normallogin_mobilelogin_switch)).getChildAt(1).performClick();
        ((CtripEditText) login.findViewById(R.id.passwordButton1)).setEditorText(phone);
        return login;
    }

    @Test
    public void anSmsWithoutACodeLeavesTheTypedNumber() throws Exception {
        CtripLoginActivity login = phoneLogin("13800138000");
        // a GSM deliver PDU from 1001 with its text in UCS-2
        byte[] text = "晚上七点见".getBytes("UTF-16BE");
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[]{0x00, 0x04, 0x04, (byte) 0x81, 0x01, 0x10, 0x00, 0x08, 0x52, 0x10, 0x10, 0x00, 0x00, 0x00, 0x00});
        // The length byte before the text: five UTF-16BE characters make 10 bytes; write(int)
        // keeps only the low byte.
        pdu.write(text.length);
        pdu.write(text);
        // Broadcast with SMS_RECEIVED and a pdus extra of one PDU, the shape the system uses for a
        // received SMS.
        login.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu.toByteArray()}));
        FromHome.idle(200);
        assertEquals("13800138000", ((CtripEditText) login.findViewById(R.id.passwordButton1)).getEditorText());
    }

    @Test
    public void aNumberAbroadGetsItsDynamicPasswordAfterContinue() throws Exception {
        CtripLoginActivity login = phoneLogin("85291234567");
        // The number abroad is not sent at once: the tap shows a confirm dialog tagged "get
        // password check value error".
        FromHome.tap(login, R.id.button_login_update);
        DialogFragment confirm = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("get password check value error");
        // Only 继续 lets the page go on to send 95007901.
        FromHome.button(confirm.getDialog().getWindow().getDecorView(), "继续").performClick();
        FromHome.idleUntil(15000, () -> app.server.getReceivedCodes().contains("95007901"));
        assertTrue(app.server.getReceivedCodes().contains("95007901"));
    }
}

/*
 * Reads each verification code from the app's printed output: setUp points System.out at an
 * in-memory buffer, the server prints a line per SMS it sends, and codeFromTheLog matches that
 * line after tapping send. Each test opens a code page from the login page, checks that a missing
 * password is refused before anything is sent, then submits and checks the result; tearDown
 * restores System.out before stopping the app.
 */
package ctrip.base.logical.component.commonview.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ctrip.android.youth.FromHome;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;

/**
 * The login page's phone-code pages, from the me tab's 登录 / 注册: the code the server sends by
 * SMS (printed to its log) resets a password (95008501, 95008401 through BusinessDispatcher), after which the new password logs
 * in, and registers a new phone, which logs the new member in (95008701).
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodePagesTest {
    private final FromHome app = new FromHome();
    /**
     * A new buffer per test instance, so one test never reads another's codes.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * The console stream, kept so tearDown can put it back.
     */
    private PrintStream out;

    @Before
    public void setUp() throws Exception {
        app.start();
        out = System.out;
        // UTF-8 here must match log.toString("UTF-8") in the reads; autoflush makes each println
        // land at once.
        System.setOut(new PrintStream(log, true, "UTF-8"));
    }

    @After
    public void tearDown() throws Exception {
        // Restored first, so output while the app stops reaches the console again.
        System.setOut(out);
        app.stop();
    }

    /**
     * Checks done before each sleep, so a condition already true returns at once; otherwise it
     * sleeps 20 ms and runs queued main-looper work until done holds or millis pass. It returns
     * quietly on timeout, so callers assert afterwards.
     */
    private static void idleUntil(long millis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** the me tab's 登录 / 注册 button opens the login page */
    private CtripLoginActivity openLoginPage() throws Exception {
        FromHome.tap(app.home, R.id.login_btn);
        return FromHome.next(app.home, CtripLoginActivity.class);
    }

    /** taps the code page's send button and reads the code the server's log shows sent to the phone */
    private String codeFromTheLog(CtripLoginActivity activity, String phone) throws Exception {
        ((CtripEditText) activity.findViewById(R.id.rest_verify_phone)).setEditorText(phone);
        activity.findViewById(R.id.rest_verify_send).performClick();
        // After the phone come any non-space word, a space and four digits, the code, as group 1:
        // "SMS to 13900139000: code 4821" gives 4821. The phone goes into the pattern raw, which
        // works because it is digits.
        final Pattern sms = Pattern.compile("SMS to " + phone + ": \\S+ (\\d{4})");
        idleUntil(15000, () -> sms.matcher(log.toString("UTF-8")).find());
        // A fresh matcher from the start; the assert fails plainly if the wait timed out.
        Matcher m = sms.matcher(log.toString("UTF-8"));
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void resetsWithTheCodeFromTheLogAndLogsIn() throws Exception {
        final CtripLoginActivity activity = openLoginPage();
        // past the double-tap guard's half second since an earlier test's last tap
        Thread.sleep(600);
        activity.findViewById(R.id.forgetPassWordButton).performClick();
        // Runs the pending transaction so the code page's views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        ((CtripEditText) activity.findViewById(R.id.rest_verify_code)).setEditorText(codeFromTheLog(activity, "13900139000"));
        FromHome.tap(activity, R.id.rest_verify_submit);
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        // The refused submit sent no reset request.
        assertFalse(app.server.getReceivedCodes().contains("95008401"));
        ((CtripEditText) activity.findViewById(R.id.rest_verify_password)).setEditorText("newpass1");
        activity.findViewById(R.id.rest_verify_submit).performClick();
        // The reset is done when the fragment tagged GetPasswordBackFragment has been removed.
        idleUntil(15000, () -> activity.getSupportFragmentManager().findFragmentByTag("GetPasswordBackFragment") == null);
        assertTrue(app.server.getReceivedCodes().contains("95008401"));

        ((CtripEditableInfoBar) activity.findViewById(R.id.user_edInfoBar)).setEditorText("youth_demo");
        ((CtripEditText) activity.findViewById(R.id.passwordButton)).setEditorText("newpass1");
        activity.findViewById(R.id.button_login_update).performClick();
        // The page finishing ends the wait; the user id check below shows the login went through.
        idleUntil(15000, activity::isFinishing);
        assertEquals("10001", SessionCache.getInstance().getUserInfoViewModel().userID);
    }

    @Test
    public void registersWithTheCodeFromTheLog() throws Exception {
        final CtripLoginActivity activity = openLoginPage();
        activity.findViewById(R.id.registerButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((CtripEditText) activity.findViewById(R.id.rest_verify_code)).setEditorText(codeFromTheLog(activity, "13700137000"));
        // an empty password is named on the page, and nothing is sent
        FromHome.tap(activity, R.id.rest_verify_submit);
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        assertFalse(app.server.getReceivedCodes().contains("95008701"));
        ((CtripEditText) activity.findViewById(R.id.rest_verify_password)).setEditorText("fresh123");
        activity.findViewById(R.id.rest_verify_submit).performClick();
        idleUntil(15000, activity::isFinishing);
        assertTrue(app.server.getReceivedCodes().contains("95008701"));
        assertEquals(ApplicationCache.LoginStatusEnum.MemberLogin, ApplicationCache.getInstance().getLoginStatus());
        // The registered phone becomes the user name.
        assertEquals("13700137000", SessionCache.getInstance().getUserInfoViewModel().userName);
    }
}

package ctrip.base.logical.component.commonview.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.CtripConfig;
import ctrip.business.orm.DbManage;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.stub.server.YouthStubServer;

/**
 * Getting a password back from the login page: the code the server sends by SMS (printed to its
 * log) resets the password through BusinessDispatcher (95008501, 95008401), and the new password
 * then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class GetPasswordBackTest {
    private YouthStubServer server;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
        out = System.out;
        System.setOut(new PrintStream(log, true, "UTF-8"));
    }

    @After
    public void tearDown() throws Exception {
        System.setOut(out);
        server.stop();
        System.clearProperty("ctrip.server");
        DbManage.closeDatabase();
    }

    private static void idleUntil(long millis, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resetsWithTheCodeFromTheLogAndLogsIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CtripLoginActivity.class);
        intent.putExtra("LoginModelBuilder", new CtripLoginModel.LoginModelBuilder(1, "action_login"));
        final CtripLoginActivity activity = Robolectric.buildActivity(CtripLoginActivity.class, intent).setup().get();
        // past the double-tap guard's half second since an earlier test's last tap
        Thread.sleep(600);
        activity.findViewById(R.id.forgetPassWordButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((CtripEditText) activity.findViewById(R.id.rest_verify_phone)).setEditorText("13900139000");
        activity.findViewById(R.id.rest_verify_send).performClick();
        final Pattern sms = Pattern.compile("SMS to 13900139000: \\S+ (\\d{4})");
        idleUntil(15000, () -> sms.matcher(log.toString("UTF-8")).find());
        Matcher m = sms.matcher(log.toString("UTF-8"));
        assertTrue(m.find());

        ((CtripEditText) activity.findViewById(R.id.rest_verify_code)).setEditorText(m.group(1));
        ((CtripEditText) activity.findViewById(R.id.rest_verify_password)).setEditorText("newpass1");
        activity.findViewById(R.id.rest_verify_submit).performClick();
        idleUntil(15000, () -> activity.getSupportFragmentManager().findFragmentByTag("GetPasswordBackFragment") == null);
        assertTrue(server.getReceivedCodes().contains("95008401"));

        ((CtripEditableInfoBar) activity.findViewById(R.id.user_edInfoBar)).setEditorText("youth_demo");
        ((CtripEditText) activity.findViewById(R.id.passwordButton)).setEditorText("newpass1");
        activity.findViewById(R.id.button_login_update).performClick();
        idleUntil(15000, activity::isFinishing);
        assertEquals("10001", SessionCache.getInstance().getUserInfoViewModel().userID);
    }
}

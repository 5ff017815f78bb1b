/*
 * Third-party login data is set on LoginSession's static fields before the bind page is built. The
 * test then fills in the account and password bars and taps bind. It pumps the main looper until
 * the page finishes or 15 s pass, then checks that the server received request 95009601 and that
 * SessionCache holds the returned user id.
 */
package ctrip.android.view.myctrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.util.LoginSession;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.CtripConfig;
import ctrip.business.viewmodel.ThirdPary_SourceType;
import ctrip.stub.server.YouthStubServer;

/**
 * The bind page sends the typed account with the third-party login in progress (95009601); the
 * stand-in checks the password and binds, the page logs the user in and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBindActivityTest {

    /**
     * A new stub server per test; tearDown stops it and clears the ctrip.server property so no
     * later test reads this address.
     */
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    @Test
    public void bindsAndLogsIn() throws Exception {
        // These fields must be set before the activity is built so the page sees a third-party
        // login in progress.
        LoginSession.sourceType = ThirdPary_SourceType.weichat_young;
        LoginSession.accessToken = "wx-token";
        LoginSession.openId = "wx-open-id";
        AccountBindActivity activity = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        ((CtripEditableInfoBar) activity.findViewById(R.id.account_edInfoBar)).setEditorText("youth_demo");
        ((CtripEditableInfoBar) activity.findViewById(R.id.password_edInfoBar)).setEditorText("demo123");
        // The request goes out asynchronously, so the page does not finish inside this click.
        activity.findViewById(R.id.account_bind_button).performClick();

        // Polls every 20 ms for up to 15 s, idling the main looper so the response handling posted
        // there can run and finish the page.
        long end = System.currentTimeMillis() + 15000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the loop ended on the deadline instead of the page finishing.
        assertTrue(activity.isFinishing());
        assertTrue(server.getReceivedCodes().contains("95009601"));
        // User "10001" in the session cache shows the page logged the user in, not only that it
        // closed.
        assertEquals("10001", SessionCache.getInstance().getUserInfoViewModel().userID);
    }
}

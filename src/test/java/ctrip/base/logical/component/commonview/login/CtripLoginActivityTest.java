package ctrip.base.logical.component.commonview.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import ctrip.base.logical.component.widget.CtripEditText;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.CtripConfig;
import ctrip.business.orm.DbManage;
import ctrip.stub.server.YouthStubServer;

/**
 * The member login page logs in with account and password at the stand-in (95007801), then
 * returns "member result " true to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CtripLoginActivityTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        DbManage.closeDatabase();
    }

    @Test
    public void memberLogsInAndReturnsTheResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CtripLoginActivity.class);
        intent.putExtra("LoginModelBuilder", new CtripLoginModel.LoginModelBuilder(1, "action_login"));
        CtripLoginActivity activity = Robolectric.buildActivity(CtripLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((CtripEditableInfoBar) activity.findViewById(R.id.user_edInfoBar)).setEditorText("youth_demo");
        ((CtripEditText) activity.findViewById(R.id.passwordButton)).setEditorText("demo123");
        activity.findViewById(R.id.button_login_update).performClick();

        long end = System.currentTimeMillis() + 15000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.getReceivedCodes().contains("95007801"));
        assertEquals("10001", SessionCache.getInstance().getUserInfoViewModel().userID);
        assertEquals(ApplicationCache.LoginStatusEnum.MemberLogin, ApplicationCache.getInstance().getLoginStatus());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("member result ", false));
        assertEquals("action_login", shadowOf(activity).getResultIntent().getStringExtra("login fragment tag"));
    }
}

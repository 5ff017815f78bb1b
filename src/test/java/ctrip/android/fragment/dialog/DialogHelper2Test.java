package ctrip.android.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.business.controller.CtripConfig;
import ctrip.business.orm.DbManage;
import ctrip.stub.server.YouthStubServer;

/**
 * Home's quit prompt (shown while an update downloads): each button reaches Home with the
 * dialog's tag. 取消 leaves Home open and notes the time; 强制退出 quits the app.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogHelper2Test {
    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
        DbManage.closeDatabase();
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = findButton(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static CtripBaseDialogFragmentV2 quitPrompt(CtripYouthHomeActivity home) {
        home.showSimpleDialog(CtripDialogType.EXCUTE, "forceQuit", home.getString(R.string.is_downloading_quit),
                home.getString(R.string.force_quit), home.getString(R.string.cancel));
        home.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (CtripBaseDialogFragmentV2) home.getSupportFragmentManager().findFragmentByTag("forceQuit");
    }

    @Test
    public void buttonsReachHomeWithTheTag() {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();

        long before = System.currentTimeMillis();
        CtripBaseDialogFragmentV2 dialog = quitPrompt(home);
        assertNotNull(dialog);
        findButton(dialog.getView(), "取消").performClick();
        assertFalse(home.isFinishing());
        long noted = home.getSharedPreferences("keyHomeTime", Context.MODE_PRIVATE).getLong("spEndTime", 0);
        assertTrue(noted >= before + 1000);

        findButton(quitPrompt(home).getView(), "强制退出").performClick();
        assertTrue(home.isFinishing());
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertTrue(exit.getBooleanExtra("EXIT_APP", false));
        assertEquals("ctrip.android.youth.activity.CtripYouthSplashActivity", exit.getComponent().getClassName());
    }
}

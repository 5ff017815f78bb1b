/*
 * Starts Home against a stub server, then raises the forced-update prompt. It broadcasts
 * YOUTH_FORCE_UPDATE_TAG locally, with title and message extras, while the boot data's
 * isForceUpdate is true. After the main looper idles and pending fragment transactions run, the
 * prompt must be a CtripBaseDialogFragmentV2 tagged FORCE_UPDATE_TAG. Clicking its button must
 * make Home start the splash activity with EXIT_APP set.
 */
package ctrip.android.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.android.youth.activity.CtripYouthSplashActivity;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.CtripConfig;
import ctrip.stub.server.YouthStubServer;

/**
 * A dialog shown through DialogHelper2 hands its button back to the screen that listens, by the
 * dialog's tag: Home's forced-update prompt, answered "cancel and quit", makes Home quit the app.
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
        // ApplicationCache is a shared instance, so the forced flag is reset here or later tests
        // would start with it still set.
        ApplicationCache.getInstance().getBootServiceDataModel().isForceUpdate = false;
        server.stop();
        System.clearProperty("ctrip.server");
    }

    /**
     * Depth-first by exact visible text; null when no button matches.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void forcedUpdatePromptsButtonReachesHome() {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        // Set after Home is built and before the broadcast, so the flag is in place when the
        // broadcast arrives.
        ApplicationCache.getInstance().getBootServiceDataModel().isForceUpdate = true;
        Intent update = new Intent("YOUTH_FORCE_UPDATE_TAG");
        update.putExtra("MESSAGE_TITLE", "New version");
        update.putExtra("message", "Please update");
        LocalBroadcastManager.getInstance(home).sendBroadcast(update);
        // Local broadcasts are delivered through the main looper, so idling it lets Home's
        // receiver run. The next line then commits the dialog's fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
        home.getSupportFragmentManager().executePendingTransactions();

        // The tag is how the dialog's button finds its way back to the listening screen.
        CtripBaseDialogFragmentV2 dialog = (CtripBaseDialogFragmentV2) home.getSupportFragmentManager().findFragmentByTag("FORCE_UPDATE_TAG");
        assertNotNull(dialog);
        // Drains any activity started earlier, so the next read is the one the click causes.
        shadowOf(home).getNextStartedActivity();
        // The label is given as escaped text and must match the button's text exactly.
        findButton(dialog.getView(), "\u53d6\u6d88\u9000\u51fa").performClick();
        Intent quit = shadowOf(home).getNextStartedActivity();
        // Quitting goes through the splash activity rather than Home.
        assertEquals(CtripYouthSplashActivity.class.getName(), quit.getComponent().getClassName());
        assertTrue(quit.getBooleanExtra("EXIT_APP", false));
    }
}

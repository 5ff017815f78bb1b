/*
 * Starts the app from its launcher intent and checks where the splash hands over. freshStart
 * clears initStarted before each test, so the splash runs initialization again. launch first
 * checks that the launcher intent names the splash, then builds it and polls for the next started
 * activity. Each of its 200 rounds sleeps 20 ms and advances the looper 50 ms. When an intent
 * appears, the application's three flags must already be set. The stored guide version decides
 * between the guide and home.
 */
package ctrip.android.youth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.database.CantonDataQuery;

/**
 * The start: the launcher opens the splash, which runs StartupInitializer and hands over to the
 * function guide on the first start of a version, and to home after that.
 */
@RunWith(RobolectricTestRunner.class)
public class CtripYouthSplashActivityTest {

    @Before
    public void freshStart() {
        // initStarted is static, so without this reset a previous test's start would skip
        // initialization.
        CtripBaseApplication.initStarted = false;
    }

    private Intent launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The flags checked below are read through CtripBaseApplication.getInstance, so the
        // running application must be that class.
        assertTrue(app instanceof CtripBaseApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CtripYouthSplashActivity.class.getName(), launcher.getComponent().getClassName());
        CtripYouthSplashActivity splash = Robolectric.buildActivity(CtripYouthSplashActivity.class, launcher).setup().get();
        // Returns null if no activity starts within the 200 rounds; callers assert on that.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                assertTrue(CtripBaseApplication.getInstance().dataReady);
                assertTrue(CtripBaseApplication.getInstance().initFinished);
                assertTrue(CtripBaseApplication.getInstance().isRunning);
                return next;
            }
        }
        return null;
    }

    @Test
    public void firstStartOpensTheGuide() throws Exception {
        // a new install: no version has shown its guide yet
        CtripBaseApplication.getInstance();
        // An empty guide version stands for a version that has not shown its guide yet.
        CantonDataQuery.setValue("FunctionGuideVersion", "");
        Intent next = launch();
        assertNotNull(next);
        assertEquals(CtripYouthFunctionGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterStartOpensHome() throws Exception {
        // The first launch records the guide as shown; clearing initStarted lets the second launch
        // initialize again.
        launch();
        CtripBaseApplication.initStarted = false;
        Intent next = launch();
        assertNotNull(next);
        // After the earlier launch, the stored SHOW_FUNCTION_GUIDE value must read "F".
        assertEquals("F", CantonDataQuery.getValue(CantonDataQuery.SHOW_FUNCTION_GUIDE));
        assertEquals(CtripYouthHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}

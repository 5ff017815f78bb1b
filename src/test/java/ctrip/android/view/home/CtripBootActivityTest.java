/*
 * With home marked as running, a trainSearch link sent to the boot page must end with the page
 * finishing and no other activity started. The test polls up to 100 times, each 20 ms of sleep
 * plus a run of the main looper, about 2 seconds, before asserting.
 */
package ctrip.android.view.home;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.base.logical.component.CtripBaseApplication;

/**
 * A link to a search the app has no page for, opened while Home runs, closes the boot page.
 */
@RunWith(RobolectricTestRunner.class)
public class CtripBootActivityTest {

    @Test
    public void linkWithoutAPageClosesTheBootPage() throws Exception {
        ((CtripBaseApplication) RuntimeEnvironment.getApplication()).isHomeCreated = true;
        CtripBootActivity boot = Robolectric.buildActivity(CtripBootActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ctripyouth://trainSearch"))).setup().get();
        for (int i = 0; i < 100 && !boot.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(boot.isFinishing());
        // A null next intent means the boot page started nothing before finishing.
        assertNull(shadowOf(boot).getNextStartedActivity());
    }
}

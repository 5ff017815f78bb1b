package ctrip.android.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.view.urihandle.IntentUriHandlerActivity;
import ctrip.base.logical.component.CtripBaseApplication;

/** A ctripyouth://wireless link through the boot page, once the app is up, lands on the URI dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class CtripBootActivityTest {
    @Test
    public void wirelessLinkReachesUriHandler() throws Exception {
        CtripBaseApplication app = (CtripBaseApplication) RuntimeEnvironment.getApplication();
        app.isLaunchCompleted = true;
        app.isHomeCreated = true;
        Uri link = Uri.parse("ctripyouth://wireless/h5?url=http%3A%2F%2Fm.ctrip.com%2F");
        CtripBootActivity boot = Robolectric.buildActivity(CtripBootActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(boot).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(IntentUriHandlerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
    }
}

/*
 * Builds the what's-new activity, waits for its first picture to get a drawable, then taps btn1
 * and checks that the page finishes.
 */
package ctrip.android.view.myctrip.more;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.youth.R;

/**
 * The what's-new pages show the first page's pictures once laid out, and the start button on
 * the last page closes them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFunctionActivityTest {

    @Test
    public void showsFirstPageAndCloses() throws Exception {
        NewFunctionActivity activity = Robolectric.buildActivity(NewFunctionActivity.class).setup().get();
        ImageView firstText = (ImageView) activity.findViewById(R.id.v61p1text);
        // Polls every 20 ms for up to 10 s, idling the main looper; the assertion below fails if
        // no drawable arrived in time.
        long end = System.currentTimeMillis() + 10000;
        while (firstText.getDrawable() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(firstText.getDrawable());

        // Tapped without paging forward; the test only checks that this button finishes the page.
        activity.findViewById(R.id.btn1).performClick();
        assertTrue(activity.isFinishing());
    }
}

package ctrip.android.view.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import ctrip.android.view.destination.common.GSGenericFragmentActivity;
import ctrip.android.view.destination.gshome.GSHomeActivity;
import ctrip.android.view.destination.h5.H5GSRouter;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripInfoBar;

/**
 * The journal list's advanced filter, from the guide home's journal tab: two choices made come
 * back to the list, which counts them and loads the list page filtered by them.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalFilterTest {

    @Test
    public void filterChoicesReachTheList() throws Exception {
        Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        H5GSRouter.gotoUrl(from, H5GSRouter.START_URL + "home");
        Activity home = Robolectric.buildActivity(GSHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        home.findViewById(R.id.tab_itinerary).performClick();
        Activity list = Robolectric.buildActivity(GSGenericFragmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();

        list.findViewById(R.id.common_titleview_btn_right2).performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        FragmentActivity filter = (FragmentActivity) Robolectric.buildActivity(GSGenericFragmentActivity.class, request.intent).setup().get();
        idle();
        choose(filter, R.id.infobarDuration, 2);
        choose(filter, R.id.infobarMonth, 5);
        assertEquals("4-7天", ((CtripInfoBar) filter.findViewById(R.id.infobarDuration)).getmValueText().getText().toString());
        filter.findViewById(R.id.btn_ok).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(list).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle();

        assertEquals("筛选(2)", ((TextView) list.findViewById(R.id.common_titleview_btn_right2)).getText().toString());
        String loaded = shadowOf((WebView) list.findViewById(R.id.gs_web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("index.html?days=2&month=5&with=0&type=0"));
    }

    private static void choose(FragmentActivity filter, int bar, int index) throws Exception {
        filter.findViewById(bar).performClick();
        idle();
        ListView choices = null;
        for (android.support.v4.app.Fragment f : filter.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.isVisible() && f.getView().findViewById(R.id.gs_list) != null) {
                choices = (ListView) f.getView().findViewById(R.id.gs_list);
            }
        }
        choices.performItemClick(choices.getAdapter().getView(index, null, choices), index, index);
        idle();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }
}

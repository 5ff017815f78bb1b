/*
 * Drives Home to the flight hub and its airport-guide tab through YouthTestSupport. It then
 * switches airports through ListChoiceActivityForAirportStrategy and opens the subway page for the
 * new airport. Screens are checked by flattening every shown TextView into a "[text]" string with
 * texts(), and rows are found by exact text with withText(). Waits combine idleFor, idleUntil with
 * a timeout, and wall-clock sleeps. tearDown resets the static sync flags and closes the database,
 * so the next test syncs again.
 */
package ctrip.android.view.flight.airportstrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.commonview.listchoice.ListChoiceActivityForAirportStrategy;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.business.orm.DbManage;

import java.time.Duration;

/**
 * The airport guide from Home → 旅行 → 机票 → the hub's 机场攻略 tab: another airport chosen, its
 * guide is fetched for it and its subway list opens with that airport's lines.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportGuideTest {
    /**
     * Starts a session for "guide_user" before each test and stops it after.
     */
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("guide_user");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
        // These static flags mark the flight-city and airport-guide syncs as done; clearing them
        // lets the next test's hub sync again into its new database.
        ScreenUtil.setFlightCityRequested(false);
        ScreenUtil.setAirportStrategyRequested(false);
        DbManage.closeDatabase();
    }

    /**
     * Advances the main looper's clock by millis and runs the tasks that fall due within that
     * time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Walks the tree depth first in child order and appends "[text]" for each shown TextView, e.g.
     * two labels 北京 and 上海 read "[北京][上海]".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Returns the first shown TextView, searching depth first, whose whole text equals text, or
     * null; partial matches do not count.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void chosenAirportsGuideAndSubwayList() throws Exception {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        idle(300);
        home.findViewById(R.id.travel_flight).performClick();
        FlightInquireActivity hub = support.nextActivity(home, FlightInquireActivity.class);
        idle(500);
        // A wall-clock wait on top of the looper idle above, taken before the tab is clicked.
        Thread.sleep(600);
        hub.findViewById(R.id.tab_airport_strategy).performClick();
        View root = hub.getWindow().getDecorView();
        // the last airport, or Beijing Capital at first
        YouthTestSupport.idleUntil(15000, () -> texts(root).contains("[北京首都国际机场]") && texts(root).contains("[地铁]"));
        assertTrue(texts(root), texts(root).contains("[受大雾影响，今晨部分航班延误，请关注航班动态]"));

        // the chooser lists the airports the synced guide data holds
        Thread.sleep(600);
        hub.findViewById(R.id.airport_name_text).performClick();
        // The click only records the chooser intent; the chooser is then built by hand from it.
        Intent choose = shadowOf(hub).getNextStartedActivity();
        assertEquals(ListChoiceActivityForAirportStrategy.class.getName(), choose.getComponent().getClassName());
        ListChoiceActivityForAirportStrategy chooser = Robolectric.buildActivity(ListChoiceActivityForAirportStrategy.class, choose).setup().get();
        idle(300);
        View row = withText(chooser.getWindow().getDecorView(), "上海虹桥国际机场");
        assertNotNull(texts(chooser.getWindow().getDecorView()), row);
        // The row's direct parent is taken to be the ListView, which holds only if the matched
        // TextView is itself the item view.
        ListView airports = (ListView) row.getParent();
        // The item click makes the chooser set its result, which the next line hands to the hub as
        // if the chooser had returned.
        airports.performItemClick(row, airports.getPositionForView(row), 0);
        shadowOf(hub).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // Hongqiao's guide: its weather, and from the schedule its two departures today (MU5102, MU5301) and their mean on-time rate
        YouthTestSupport.idleUntil(15000, () -> texts(root).contains("[上海虹桥国际机场]") && texts(root).contains("[天气 多云 9℃]"));
        assertTrue(texts(root), texts(root).contains("[准点率 85%  今日出港2班]"));
        // The Beijing notice must be gone, showing that Hongqiao's guide replaced Beijing's rather
        // than being added to it.
        assertFalse(texts(root), texts(root).contains("受大雾影响"));

        Thread.sleep(600);
        ((View) withText(root, "地铁").getParent()).performClick();
        AirportStrategySubwayActivity subway = support.nextActivity(hub, AirportStrategySubwayActivity.class);
        View list = subway.getWindow().getDecorView();
        YouthTestSupport.idleUntil(5000, () -> texts(list).contains("[地铁2号线]"));
        // Requires one line's name, hours, fare and terminals to appear next to each other in this
        // order.
        assertTrue(texts(list), texts(list).contains("[地铁2号线][05:30-23:30][3-10元][虹桥火车站-浦东国际机场]"));
    }
}

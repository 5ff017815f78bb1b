/*
 * Drives the flight search hub end to end in Robolectric. Most tests open the home screen, click
 * its flight entry and continue on the FlightInquireActivity that click starts; the link test
 * builds that activity straight from an intent. Timing is handled by advancing the main looper for
 * fixed spans or by polling with YouthTestSupport.idleUntil. Assertions read the screen as one
 * string of bracketed, shown TextView texts built by texts. The hub and root fields are set by
 * openHub, or by the link test itself, before any test reads them.
 */
package ctrip.android.view.flight.inland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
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
import org.robolectric.shadows.ShadowDialog;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.view.flight.airportstrategy.AirportStrategyBusActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.sender.flight.inland.bean.FlightInquireCacheBean;
import ctrip.sender.flight.inland.bean.FlightListGoCacheBean;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.business.orm.DbManage;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/**
 * The flight hub from Home → 旅行 → 机票: the search form (one-way, round trip, the same city
 * refused, a past day moved on) and its tabs (airport guide, online check-in).
 */
@RunWith(RobolectricTestRunner.class)
public class FlightHubTest {
    /**
     * Started in setUp under a user name and stopped in tearDown; its server's received request
     * codes let tests check which requests went out and whether a refused search sent none.
     */
    private final YouthTestSupport support = new YouthTestSupport();
    /**
     * Both stay null until openHub or the link test assigns them.
     */
    private FlightInquireActivity hub;
    private View root;

    @Before
    public void setUp() throws Exception {
        support.start("hub_user");
    }

    /**
     * Goes Home → travel_flight, then takes the activity that click started as the hub through
     * support.nextActivity. The 300 ms idle runs the home screen's posted work before the click,
     * and the 500 ms idle does the same for the hub before root is read.
     */
    private void openHub() throws Exception {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        idle(300);
        home.findViewById(R.id.travel_flight).performClick();
        hub = support.nextActivity(home, FlightInquireActivity.class);
        idle(500);
        root = hub.getWindow().getDecorView();
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
        // the hub's first opening syncs the flight cities and airport guides once (static flags)
        // into the database; the next test starts on a new database and syncs again
        ScreenUtil.setFlightCityRequested(false);
        ScreenUtil.setAirportStrategyRequested(false);
        DbManage.closeDatabase();
    }

    /**
     * Advances the paused main looper by the given span, running messages and delayed posts that
     * fall due inside it; anything scheduled later stays queued.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Walks the tree depth first and joins each shown TextView's text in brackets, so a test can
     * look for an exact label such as "[北京]". An empty text still adds "[]", and a view under a
     * hidden parent adds nothing because isShown checks ancestors.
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
     * Formats today plus fromToday days as month and day without leading zeros; Calendar.add
     * carries over month and year ends, so day(1) on a month's last day gives the next month's
     * first.
     */
    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(day.getTime());
    }

    @Test
    public void searchFormSearchesOneWayAndRoundTripAndRefusesTheSameCity() throws Exception {
        openHub();
        // The inquiry fragment under its tag; its view holds the one-way and round-trip radio
        // buttons and the search button.
        Fragment form = hub.getSupportFragmentManager().findFragmentByTag("tab_flight_inquire");
        // the form's last search is read by a loader off the main thread (slow on a busy machine)
        YouthTestSupport.idleUntil(15000, () -> texts(root).contains("[北京]"));
        String screen = texts(root);
        assertTrue(screen, screen.contains("[北京]") && screen.contains("[上海]") && screen.contains(day(1)));

        form.getView().findViewById(R.id.radioButton0).performClick();
        idle(300);
        // Splitting the screen text on the date pattern with limit -1 keeps trailing empty parts,
        // so the part count minus one is the number of dates shown. A text holding one date splits
        // into two parts, giving 1 for one-way; round trip adds a return date, giving 2.
        assertEquals(1, texts(root).split("\\d+月\\d+日", -1).length - 1);
        form.getView().findViewById(R.id.radioButton1).performClick();
        idle(300);
        assertEquals(texts(root), 2, texts(root).split("\\d+月\\d+日", -1).length - 1);
        Thread.sleep(600);
        form.getView().findViewById(R.id.f1_btn_inquire).performClick();
        // A one-element array lets the lambda store the intent it finds, since a lambda may
        // capture only effectively final locals.
        final Intent[] list = {null};
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so the
        // first non-null result must be kept.
        YouthTestSupport.idleUntil(15000, () -> (list[0] = shadowOf(hub).getNextStartedActivity()) != null);
        assertNotNull("the search opened nothing", list[0]);
        assertEquals(FlightListActivity.class.getName(), list[0].getComponent().getClassName());
        // The list's cache bean rides in the intent's exchange model; the test then waits on that
        // object's flight list to fill before counting the four stub flights.
        final FlightListGoCacheBean found = (FlightListGoCacheBean) ((CtripPageExchangeModel) list[0]
                .getParcelableExtra(CtripBaseActivityV2.KEY_EXCHANGE_MODEL)).getCacheBean();
        YouthTestSupport.idleUntil(15000, () -> !found.flightInforItemList.isEmpty());
        assertEquals(4, found.flightInforItemList.size());
        assertTrue(support.server.getReceivedCodes().contains("10000101"));

        // Reads the form's private cacheBean by reflection and copies the departure city into the
        // arrival city, so the next search meets the same-city check.
        FlightInquireCacheBean bean = (FlightInquireCacheBean) YouthTestSupport.field(form, "cacheBean");
        bean.arriveCity.cityModel = bean.departCity.cityModel;
        // A count that is unchanged after the click shows the refused search sent no request.
        int sent = support.server.getReceivedCodes().size();
        Thread.sleep(600);
        form.getView().findViewById(R.id.f1_btn_inquire).performClick();
        idle(500);
        assertEquals(sent, support.server.getReceivedCodes().size());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("出发和到达不能为同一城市"));
    }

    /**
     * The link has host flightSearch and no path, and is aimed at the hub class directly, so setup
     * runs the hub's create through resume with it without passing through Home.
     */
    @Test
    public void aSearchLinkWithoutAPathOpensTheSearchForm() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("ctripyouth://flightSearch"));
        link.setClassName("ctrip.android.youth", FlightInquireActivity.class.getName());
        try {
            hub = Robolectric.buildActivity(FlightInquireActivity.class, link).setup().get();
            root = hub.getWindow().getDecorView();
            YouthTestSupport.idleUntil(15000, () -> texts(root).contains("[北京]"));
            assertTrue(texts(root), texts(root).contains("[上海]") && root.findViewById(R.id.f1_btn_inquire).isShown());
        } finally {
            // a link's self request is remembered by the hub class (static)
            FlightInquireActivity.fromSelfRequest = false;
        }
    }

    /**
     * Saves a last search with departure yesterday and return six days on, then opens the hub;
     * round trip must show tomorrow and the sixth day, and day(-1) must be gone.
     */
    @Test
    public void aPastDepartureDayLastSearchedMovesToTomorrowAndKeepsTheReturn() throws Exception {
        FlightInquireCacheBean last = new FlightInquireCacheBean();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 6);
        last.departDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(yesterday.getTime());
        last.returnDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(later.getTime());
        // Both dates are saved before openHub so the form reads them when it loads.
        last.saveLastDepartDateToRecord();
        last.saveLastArriveDateToRecord();
        openHub();
        // Waits for the form's views rather than a fixed time before choosing round trip, which
        // makes the return date visible.
        YouthTestSupport.idleUntil(15000, () -> root.findViewById(R.id.radioButton1) != null);
        hub.getSupportFragmentManager().findFragmentByTag("tab_flight_inquire").getView().findViewById(R.id.radioButton1).performClick();
        idle(300);
        String screen = texts(root);
        assertTrue(screen, screen.contains(day(1)) && screen.contains(day(6)) && !screen.contains(day(-1)));
    }

    @Test
    public void airportGuideShowsTheAirportAndItsBuses() throws Exception {
        openHub();
        hub.findViewById(R.id.tab_airport_strategy).performClick();
        YouthTestSupport.idleUntil(15000, () -> texts(root).contains("机场巴士"));
        String screen = texts(root);
        assertTrue(screen, screen.contains("[北京首都国际机场]") && screen.contains("天气 晴 3℃") && screen.contains("受大雾影响"));
        // The guide's data must have been requested under this code.
        assertTrue(support.server.getReceivedCodes().contains("10000801"));
        // After the pause, the click goes to the parent of the "机场巴士" label, the row that takes
        // the click, and the bus page must list one route.
        Thread.sleep(600);
        ((View) withText(root, "机场巴士").getParent()).performClick();
        AirportStrategyBusActivity buses = support.nextActivity(hub, AirportStrategyBusActivity.class);
        ListView rows = (ListView) buses.findViewById(R.id.airport_list);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(texts(buses.getWindow().getDecorView()).contains("机场巴士公主坟线"));
    }

    @Test
    public void checkInTabShowsTheCheckInForm() throws Exception {
        openHub();
        hub.findViewById(R.id.tab_flight_checkin).performClick();
        YouthTestSupport.idleUntil(15000, () -> texts(root).contains("确认值机"));
        assertTrue(texts(root), texts(root).contains("填写值机信息"));
    }

    /**
     * Depth-first search for the first shown TextView whose whole text equals text. The while body
     * runs at most once: a match skips it and is returned, otherwise each child is searched and
     * null is returned.
     */
    private static View withText(View view, String text) {
        while (view != null && !(view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown())) {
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
        return view;
    }
}

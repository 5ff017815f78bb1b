package ctrip.android.view.flight.inland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.business.orm.DbManage;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/**
 * The flight list from the hub's search (Home → 旅行 → 机票 → 搜索): the day's flights cheapest
 * first, re-sorted by departure, the next day from the date strip and back (the strip showing the day, the sort kept), by price again,
 * a flight's cheapest fare of each cabin with the other fares on demand, a fare's layer booking it and its rules on the form, 修改舱位 back to the fares under the flight's card with the fare marked; a round trip's outbound fare leads to the flights back after it lands
 * and to the return detail with both legs; the filter page (筛选) narrows the list to a time band, then an airline.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightListTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("list_user");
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

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static String day(int fromToday, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
    }

    /** Home → 旅行 → 机票, one way or round trip, 搜索: the list the search opens */
    private FlightListActivity search(boolean roundTrip) throws Exception {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        idle(300);
        home.findViewById(R.id.travel_flight).performClick();
        FlightInquireActivity hub = support.nextActivity(home, FlightInquireActivity.class);
        YouthTestSupport.idleUntil(15000, () -> hub.findViewById(R.id.radioButton1) != null);
        hub.findViewById(roundTrip ? R.id.radioButton1 : R.id.radioButton0).performClick();
        idle(300);
        Thread.sleep(600);
        hub.findViewById(R.id.f1_btn_inquire).performClick();
        FlightListActivity list = support.nextActivity(hub, FlightListActivity.class);
        idle(1500);
        return list;
    }

    private static String row(ListView rows, int at) {
        return texts(rows.getChildAt(at));
    }

    /** a finger down and up at the centre of the list's row that shows this text; the list clicks the row once the looper runs */
    private static void touchRow(ListView list, String text) throws Exception {
        Thread.sleep(600);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                HomeRun.touch(row);
                idle(500);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text laid out as on a device: the layer's 预订 shows under its rules
    public void oneWayListSortsStepsADayAndShowsAFlightsFares() throws Exception {
        FlightListActivity list = search(false);
        ListView rows = (ListView) list.findViewById(R.id.f2_flight_list);
        String screen = texts(list.getWindow().getDecorView());
        assertTrue(screen, screen.contains("[北京-上海]") && screen.contains("[共4个航班]"));
        // header row, then HO1252 at 560, the cheapest fare of the day, leaving 12:55
        assertTrue(row(rows, 1), row(rows, 1).contains("HO1252") && row(rows, 1).contains("￥560")
                && row(rows, 1).contains("[12:55]"));

        Thread.sleep(600);
        list.findViewById(R.id.depart_time_contain).performClick();
        idle(300);
        assertTrue(row(rows, 1), row(rows, 1).contains("MU5101"));
        assertEquals("FM9108", ((FlightInlandInforItemModel) rows.getAdapter().getItem(4)).flightNo);

        int sent = support.server.getReceivedCodes().size();
        Thread.sleep(600);
        ViewGroup strip = (ViewGroup) list.findViewById(R.id.f2_lowest_price);
        strip.getChildAt(strip.getChildCount() - 1).performClick();
        YouthTestSupport.idleUntil(15000, () -> texts(list.getWindow().getDecorView()).contains(day(2, "MM-dd")));
        assertTrue(support.server.getReceivedCodes().subList(sent, support.server.getReceivedCodes().size()).contains("10000101"));
        // the strip shows the day searched, and steps back from it to the first day
        assertTrue(texts(strip), texts(strip).contains("[" + day(2, "MM-dd")));
        Thread.sleep(600);
        strip.getChildAt(0).performClick();
        YouthTestSupport.idleUntil(15000, () -> texts(strip).length() > 0);
        assertTrue(texts(strip), texts(strip).contains("[" + day(1, "MM-dd")));

        // the new day keeps the sort by departure; by price again, HO1252 leads
        assertTrue(row(rows, 1), row(rows, 1).contains("MU5101"));
        Thread.sleep(600);
        list.findViewById(R.id.flight_price_level_container).performClick();
        idle(300);
        assertTrue(row(rows, 1), row(rows, 1).contains("HO1252"));
        Thread.sleep(600);
        rows.getChildAt(1).performClick();
        FlightSingleTransitionActivityV2 detail = support.nextActivity(list, FlightSingleTransitionActivityV2.class);
        idle(1500);
        String fares = texts(detail.getWindow().getDecorView());
        assertTrue(fares, fares.contains("[" + day(1, "MM-dd")) && fares.contains("[L舱经济舱]") && fares.contains("[￥560]") && !fares.contains("[￥1130]"));
        Thread.sleep(600);
        detail.findViewById(R.id.more_btn).performClick();
        idle(500);
        fares = texts(detail.getWindow().getDecorView());
        assertTrue(fares, fares.contains("[￥560]") && fares.contains("[￥1130]"));
        // a fare row's white 预订 reads on its button
        View book = ((ListView) detail.findViewById(R.id.spacelistview)).getChildAt(0).findViewById(R.id.order_btn);
        assertTrue(String.valueOf(HomeRun.contrast((TextView) book)), HomeRun.contrast((TextView) book) > 2.5);

        // a finger on the full fare's row opens its layer (rules, class, price), whose 预订 opens the booking form
        // over the page, with its contact phone bar and the fare's summary
        touchRow((ListView) detail.findViewById(R.id.spacelistview), "[￥1130]");
        View layer = detail.getSupportFragmentManager().findFragmentByTag("tag_space").getView();
        assertTrue(texts(layer), texts(layer).contains("退票：起飞前收取票面价5%退票费") && texts(layer).contains("[￥1130]"));
        HomeRun.touch(layer.findViewById(R.id.order_btn));
        idle(1500);
        View phone = detail.findViewById(R.id.f3_contact_phone);
        // the form scrolls above the price bar, which does not take the page
        assertTrue("no booking form", phone != null && phone.isShown() && detail.findViewById(R.id.out_scrollview).getHeight() > 0);
        // its 退改签规定 opens the fare's rules
        HomeRun.tap(detail, "return_ref");
        idle(500);
        View rules = detail.getSupportFragmentManager().findFragmentByTag("tag_ref_and_return").getView();
        assertTrue(texts(rules), texts(rules).contains("退票：起飞前收取票面价5%退票费"));
        // 修改舱位 goes back to the fares: the flight's card with its times and airports, the fare booked marked
        HomeRun.tap(detail, "modify_class_parent_id");
        idle(1000);
        String card = texts(detail.findViewById(R.id.flightinfoview));
        assertTrue(card, card.contains("[12:55]") && card.contains("首都"));
        ListView cabins = (ListView) detail.findViewById(R.id.spacelistview);
        for (int i = 0; i < cabins.getChildCount(); i++) {
            assertEquals(row(cabins, i), row(cabins, i).contains("[￥1130]"), cabins.getChildAt(i).getBackground() instanceof ColorDrawable);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundTripOutboundFareLeadsToTheFlightsBackAndBothLegs() throws Exception {
        FlightListActivity list = search(true);
        ListView rows = (ListView) list.findViewById(R.id.f2_flight_list);
        assertTrue(texts(list.getWindow().getDecorView()).contains("[选择去程]"));
        Thread.sleep(600);
        rows.getChildAt(1).performClick();
        FlightGoTransitionActivityV2 go = support.nextActivity(list, FlightGoTransitionActivityV2.class);
        idle(1500);
        assertTrue(texts(go.getWindow().getDecorView()).contains("[￥560]"));
        // a finger on the fare's row opens its layer, whose 预订 leads to the flights back
        touchRow((ListView) go.findViewById(R.id.spacelistview), "[￥560]");
        HomeRun.touch(go.getSupportFragmentManager().findFragmentByTag("tag_space").getView().findViewById(R.id.order_btn));
        FlightListActivityForReturn back = support.nextActivity(go, FlightListActivityForReturn.class);
        idle(1500);
        String screen = texts(back.getWindow().getDecorView());
        // the outbound HO1252 chosen above; the two flights back, the cheaper CA1832 first
        assertTrue(screen, screen.contains("[选择返程]") && screen.contains("[上海-北京]") && screen.contains("HO1252")
                && screen.contains("[共2个航班]"));
        ListView backRows = (ListView) back.findViewById(R.id.f2_flight_list);
        assertTrue(row(backRows, 1), row(backRows, 1).contains("CA1832") && row(backRows, 1).contains("￥620"));
        Thread.sleep(600);
        backRows.getChildAt(1).performClick();
        FlightBackTransitionActivityV2 both = support.nextActivity(back, FlightBackTransitionActivityV2.class);
        idle(1500);
        screen = texts(both.getWindow().getDecorView());
        assertTrue(screen, screen.contains("[中国国航CA1832]") && screen.contains("[￥620]") && screen.contains("[" + day(3, "MM-dd")));
        touchRow((ListView) both.findViewById(R.id.back_spacelistview), "[￥620]");
        HomeRun.touch(both.getSupportFragmentManager().findFragmentByTag("tag_space").getView().findViewById(R.id.order_btn));
        idle(2000);
        // its 预订 opens the form under the round trip's bar: both legs' fares, with taxes, totalled
        screen = texts(both.getWindow().getDecorView());
        assertTrue(screen, screen.contains("[票价￥560]") && screen.contains("[往返总计\n￥1280]"));
    }

    /** 筛选 on the list: the filter page, its tabs */
    private static View openFilter(FlightListActivity list) throws Exception {
        Thread.sleep(600);
        list.findViewById(R.id.flight_filter_sort_container).performClick();
        idle(1000);
        View filter = list.findViewById(R.id.filter_tab_host);
        assertTrue(texts(list.getWindow().getDecorView()), filter != null && texts(filter).contains("[起飞时间]") && texts(filter).contains("[航空公司]"));
        return filter;
    }

    @Test
    public void filterPageOpensInTheHost() throws Exception {
        openFilter(search(false));
    }

    /** the platform's TabHost and its tabs: Robolectric's shadows keep the tab titles out of the TabWidget and show no tab's content */
    @Implements(TabHost.class)
    public static class PlatformTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class PlatformTabSpec {
    }

    @Test
    @Config(shadows = {PlatformTabHost.class, PlatformTabSpec.class})
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTimeBandThenAnAirlinePickedOnTheFilterNarrowTheList() throws Exception {
        FlightListActivity list = search(false);
        HomeRun.tapRow(openFilter(list), "06:00-12:00");
        // with a choice made, the filter's white 重置 reads on its button
        TextView reset = (TextView) list.findViewById(R.id.fliter_reset);
        assertTrue(String.valueOf(HomeRun.contrast(reset)), reset.isEnabled() && HomeRun.contrast(reset) > 2.5);
        // and 起飞时间's tab shows its mark of a choice
        View dot = ((TabWidget) list.findViewById(android.R.id.tabs)).getChildTabViewAt(0).findViewById(R.id.tab_is_filter);
        assertTrue(dot.isShown() && android.graphics.Color.alpha(HomeRun.centre(dot)) > 0);
        HomeRun.tapText(list.getWindow().getDecorView(), "确定");
        idle(1000);
        // MU5101 at 08:00 and CA1501 at 09:30, the cheaper first
        String screen = texts(list.getWindow().getDecorView());
        assertTrue(screen, screen.contains("[共2个航班]") && screen.contains("CA1501") && !screen.contains("HO1252"));
        View filter = openFilter(list);
        ((TabWidget) filter.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick(); // 航空公司
        idle(300);
        HomeRun.tapRow(filter, "东方航空");
        HomeRun.tapText(list.getWindow().getDecorView(), "确定");
        idle(1000);
        screen = texts(list.getWindow().getDecorView());
        assertTrue(screen, screen.contains("[共1个航班]") && screen.contains("MU5101"));
    }
}

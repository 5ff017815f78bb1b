package ctrip.android.view.flight.global;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ctrip.android.view.flight.common.view.city.FlightCityListActivity;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.orm.DbManage;

/**
 * International flights from Home (旅行 → 机票, an international arrival city, 搜索): the day's
 * itineraries, a flight's fares.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalFlightTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("intl_user");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
        ScreenUtil.setFlightCityRequested(false);
        ScreenUtil.setAirportStrategyRequested(false);
        DbManage.closeDatabase();
        FlightInquireActivity.skipBackPress = false;
    }

    /** Home → 旅行 → 机票, the arrival city 东京 from the city list's international tab, 搜索. */
    private GlobalListActivityForGo searchTokyo() throws Exception {
        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        HomeRun.idle(300);
        home.findViewById(R.id.travel_flight).performClick();
        FlightInquireActivity hub = support.nextActivity(home, FlightInquireActivity.class);
        View form = hub.getWindow().getDecorView();
        HomeRun.idleUntil(15000, () -> HomeRun.texts(form).contains("北京"));
        // the hub's first opening syncs the international cities the city list shows
        HomeRun.idleUntil(15000, () -> !FlightDBUtils.getFlightCitiesByLetter(true).isEmpty());
        HomeRun.tap(hub, "f1_text_arrive_city");
        Intent opened = shadowOf(hub).getNextStartedActivityForResult().intent;
        FlightCityListActivity cities = Robolectric.buildActivity(FlightCityListActivity.class, opened).setup().get();
        HomeRun.idle(1500);
        HomeRun.tapText(cities.getWindow().getDecorView(), "国际·港澳台");
        HomeRun.idle(500);
        HomeRun.tapText(cities.getWindow().getDecorView(), "东京");
        ShadowActivity shadow = shadowOf(cities);
        shadowOf(hub).receiveResult(opened, shadow.getResultCode(), shadow.getResultIntent());
        HomeRun.idle(500);
        shadowOf(hub).getNextStartedActivity();
        HomeRun.tap(hub, "f1_btn_inquire");
        GlobalListActivityForGo list = HomeRun.next(hub, GlobalListActivityForGo.class);
        HomeRun.idle(1500);
        return list;
    }

    @Test
    public void listShowsTheDaysItinerariesAndAFlightsFares() throws Exception {
        GlobalListActivityForGo list = searchTokyo();
        String screen = String.join("|", HomeRun.texts(list.getWindow().getDecorView()));
        android.widget.ListAdapter rows = ((android.widget.ListView) list.findViewById(R.id.global_bottom_refresh_list)).getAdapter();
        String second = String.join("|", HomeRun.texts(rows.getView(1, null, null)));
        // CA925 non-stop at its fare and one flight's taxes; KE854 + KE705 through Seoul, two flights' taxes
        assertTrue(screen, screen.contains("北京-东京|共2条") && screen.contains("￥2890|税费¥260|中国国航CA925"));
        assertTrue(second, second.contains("转仁川国际机场") && second.contains("税费¥520|大韩航空KE854"));
        HomeRun.tapRow(list.getWindow().getDecorView(), "中国国航CA925");
        GlobalFlightTransitionActivity fare = HomeRun.next(list, GlobalFlightTransitionActivity.class);
        HomeRun.idleUntil(15000, () -> HomeRun.find(fare.getWindow().getDecorView(), "room_item_book") != null);
        screen = String.join("|", HomeRun.texts(fare.getWindow().getDecorView()));
        assertTrue(screen, screen.contains(day(1, "MM-dd")) && screen.contains("PEK-NRT") && screen.contains("CA925")
                && screen.contains("经济舱|票价￥2890|税¥260") && !screen.contains("公务舱"));
        HomeRun.tap(fare, "more_btn");
        HomeRun.idle(300);
        screen = String.join("|", HomeRun.texts(fare.getWindow().getDecorView()));
        // the business fare is three economy fares
        assertTrue(screen, screen.contains("公务舱|票价￥8670|税¥260"));
    }

    private static String day(int fromToday, String pattern) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, fromToday);
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(day.getTime());
    }
}

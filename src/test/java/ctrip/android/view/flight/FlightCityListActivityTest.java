package ctrip.android.view.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowActivity;

import ctrip.android.view.flight.common.view.city.FlightCityListActivity;
import ctrip.android.view.flight.inland.FlightInquireActivity;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.business.database.AppConfigDb;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.orm.DbManage;
import ctrip.business.other.model.OtherAirportCityDataSynchronizeModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.viewcache.util.CitySelectUtil;
import ctrip.base.logical.component.util.ScreenUtil;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The flight city list from the hub's search form (Home → 旅行 → 机票, the departure city): the
 * domestic flight cities on the device under their hot and letter titles; the city tapped goes back
 * onto the form.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCityListActivityTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("city_user");
        // the city list's rows are cached process-wide on their first read (by any test before
        // this one, from the cities the schema ships): start from a new cache to read this test's
        java.lang.reflect.Field cache = CitySelectUtil.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    @After
    public void close() throws Exception {
        support.stop();
        // the hub's first opening syncs the flight cities and airport guides once (static flags)
        // into the database; the next test starts on a new database and syncs again
        ScreenUtil.setFlightCityRequested(false);
        ScreenUtil.setAirportStrategyRequested(false);
        DbManage.closeDatabase();
        // the form the city went back to keeps its bean for the hub's next start (a static flag)
        FlightInquireActivity.skipBackPress = false;
    }

    private static OtherAirportCityDataSynchronizeModel city(int id, String code, String name, String eName) {
        OtherAirportCityDataSynchronizeModel row = new OtherAirportCityDataSynchronizeModel();
        row.cityID = id;
        row.cityCode = code;
        row.cityName = name;
        row.cityEName = eName;
        row.operateType = 1;
        return row;
    }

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

    @Test
    public void tappedCityGoesBackOntoTheSearchForm() throws Exception {
        AppConfigDb.init();
        ArrayList<Object> cities = new ArrayList<Object>();
        cities.add(city(1, "BJS", "北京", "Beijing"));
        cities.add(city(2, "SHA", "上海", "Shanghai"));
        cities.add(city(28, "CTU", "成都", "Chengdu"));
        cities.add(city(99, "AKU", "阿克苏", "Aksu"));
        FlightDBUtils.saveFlightCityData(cities);

        CtripYouthHomeActivity home = Robolectric.buildActivity(CtripYouthHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        home.findViewById(R.id.travel_flight).performClick();
        FlightInquireActivity hub = support.nextActivity(home, FlightInquireActivity.class);
        View form = hub.getWindow().getDecorView();
        // the form reads its cities off the main thread
        YouthTestSupport.idleUntil(15000, () -> texts(form).contains("[北京][⇄][上海]"));
        Thread.sleep(600);
        assertTrue(texts(form), texts(form).contains("[北京][⇄][上海]"));
        hub.findViewById(R.id.f1_text_depart_city).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivityForResult().intent;
        FlightCityListActivity activity = Robolectric.buildActivity(FlightCityListActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // 热门城市, the hot cities folded into one row, then A, 阿克苏, B, 北京, C, 成都, S, 上海 (the
        // shipped 北京, 上海 and the test's cities; 广州 ships as an airport alone)
        assertEquals(10, list.getAdapter().getCount());
        // the hot cities mark the city the form holds (北京) apart from the others
        TextView held = (TextView) HomeRun.find(list, "city_item_0"), other = (TextView) HomeRun.find(list, "city_item_1");
        assertTrue(texts(list), "北京".contentEquals(held.getText()) && "上海".contentEquals(other.getText())
                && held.getCurrentTextColor() != other.getCurrentTextColor());
        int chengdu = 0;
        while (!(list.getAdapter().getItem(chengdu) instanceof CityModelForCityList)
                || !"成都".equals(((CityModelForCityList) list.getAdapter().getItem(chengdu)).cityModel.cityName)) {
            chengdu++;
        }
        list.performItemClick(null, chengdu, 0);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
        shadowOf(hub).receiveResult(opened, shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(form), texts(form).contains("[成都][⇄][上海]"));
    }
}

package ctrip.android.view.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ctrip.android.view.flight.common.view.city.FlightCityListActivity;
import ctrip.android.youth.R;
import ctrip.business.database.AppConfigDb;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.orm.DbManage;
import ctrip.business.other.model.OtherAirportCityDataSynchronizeModel;
import ctrip.business.viewmodel.CityModelForCityList;

import java.util.ArrayList;

/**
 * The flight city list (departure side of the search form, Beijing chosen so far) lists the
 * domestic flight cities on the device under their hot and letter titles and returns the city
 * tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCityListActivityTest {
    @After
    public void close() {
        DbManage.closeDatabase();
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

    @Test
    public void tappedCityGoesBack() {
        AppConfigDb.init();
        ArrayList<Object> cities = new ArrayList<Object>();
        cities.add(city(1, "BJS", "北京", "Beijing"));
        cities.add(city(2, "SHA", "上海", "Shanghai"));
        cities.add(city(28, "CTU", "成都", "Chengdu"));
        cities.add(city(99, "AKU", "阿克苏", "Aksu"));
        FlightDBUtils.saveFlightCityData(cities);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightCityListActivity.class);
        intent.putExtra("SELECT_CITY_TYPE", 4113);
        intent.putExtra("SELECT_CITY_TYPE_LEFT", true);
        CityModelForCityList current = new CityModelForCityList();
        current.cityModel = FlightDBUtils.getFlightCityModelByStr(2, "北京");
        intent.putExtra("SELECT_CITY_SINGLE", current);
        FlightCityListActivity activity = Robolectric.buildActivity(FlightCityListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // 热门城市, the hot cities folded into one row, then A, 阿克苏, B, 北京, C, 成都, S, 上海
        assertEquals(10, list.getAdapter().getCount());
        int shanghai = list.getAdapter().getCount() - 1;
        assertEquals("上海", ((CityModelForCityList) list.getAdapter().getItem(shanghai)).cityModel.cityName);
        list.performItemClick(null, shanghai, 0);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CityModelForCityList picked = (CityModelForCityList) shadow.getResultIntent().getSerializableExtra("key_city_data");
        assertEquals("SHA", picked.cityModel.cityCode);
        assertTrue(activity.isFinishing());
    }
}

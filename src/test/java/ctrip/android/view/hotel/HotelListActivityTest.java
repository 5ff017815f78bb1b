package ctrip.android.view.hotel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.Runtime.CommConfigSourceImpl;
import ctrip.android.view.hotel.inland.HotelListActivity;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.youth.R;
import ctrip.business.controller.CtripConfig;
import ctrip.business.viewmodel.CityModel;
import ctrip.stub.server.YouthStubServer;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * The hotel list of a city shows the hotels the stand-in server has there.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelListActivityTest {

    private YouthStubServer server;

    @Before
    public void setUp() throws Exception {
        server = YouthStubServer.start(0);
        System.setProperty("ctrip.server", server.getAddress());
        CtripConfig.loadServerSetting();
        CommConfigSourceImpl.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("ctrip.server");
    }

    @Test
    public void cityListShowsHotels() throws Exception {
        CityModel shanghai = new CityModel();
        shanghai.cityID = 2;
        shanghai.cityName = "上海";
        HotelInquireMainCacheBean inquire = new HotelInquireMainCacheBean();
        inquire.cityModelForCityList.cityModel = shanghai;
        inquire.checkInDate = "20270101";
        inquire.checkOutDate = "20270103";
        DataCache.getInstance().put("inquire_cache_bean", inquire);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelListActivity.class);
        intent.putExtra("city_model", shanghai);
        intent.putExtra("country_value", 1);
        HotelListActivity activity = Robolectric.buildActivity(HotelListActivity.class, intent).setup().get();

        ListView list = null;
        boolean found = false;
        long end = System.currentTimeMillis() + 15000;
        while (!found && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = (ListView) activity.findViewById(R.id.bottom_refresh_list);
            ListAdapter adapter = list == null ? null : list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof WiseHotelInfoViewModel
                        && "上海人民广场快捷酒店".equals(((WiseHotelInfoViewModel) item).hotelBasicInfo.hotelName)) {
                    found = true;
                }
            }
        }
        assertTrue(server.getReceivedCodes().contains("15100102"));
        assertTrue(found);
    }
}

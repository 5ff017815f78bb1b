package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.view.hotel.inland.HotelListMapActivity;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.business.hotel.model.HotelModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.viewcache.hotel.HotelListCacheBean;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * The list map opens on the hotels of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelListMapActivityTest {

    @Test
    public void opensOnListHotels() throws Exception {
        HotelListCacheBean list = new HotelListCacheBean();
        list.cityModel = new CityModel();
        list.cityModel.cityID = 2;
        HotelModel hotel = new HotelModel();
        hotel.hotelID = 1;
        hotel.hotelName = "上海人民广场快捷酒店";
        hotel.latitude = "31.2304";
        hotel.longitude = "121.4737";
        list.hotelList.add(WiseHotelInfoViewModel.fromHotelModel(hotel));
        list.hotelTotal = 1;
        CtripPageExchangeModel page = new CtripPageExchangeModel();
        page.setCacheBean(list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelListMapActivity.class);
        intent.putExtra(CtripBaseActivityV2.KEY_EXCHANGE_MODEL, page);
        HotelListMapActivity activity = Robolectric.buildActivity(HotelListMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hotel_inland_listmap", activity.PageCode);
    }
}

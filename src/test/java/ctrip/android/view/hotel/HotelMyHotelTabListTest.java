package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.HotelMyHotelTabList;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.business.enumclass.OperateTypeEnum;
import ctrip.sender.hotel.HotelDetailSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * My hotels, from the hotel home: the member's favourite hotels of two cities are listed, and one
 * tapped opens its detail page; those of one city are listed with no empty tip.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelMyHotelTabListTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("collector");
        // a user taps: the screens are in touch mode, where a list's new rows move no focus
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    private void favour(int hotelId, int cityId) throws Exception {
        HotelDetailCacheBean hotel = new HotelDetailCacheBean();
        hotel.hotelBasicInfoModel.hotelID = hotelId;
        hotel.hotelBasicInfoModel.cityID = cityId;
        assertTrue(support.send(HotelDetailSender.getInstance().sendSaveFavorHotel(hotel, OperateTypeEnum.Add)));
    }

    /** 我的酒店 from the hotel search, once its favourites list shows two */
    private HotelMyHotelTabList myHotelsListingTwo() throws Exception {
        HotelInquireActivity home = HotelDetailActivityTest.openInquire();
        home.findViewById(R.id.my_hotel_view).performClick();
        HotelMyHotelTabList myHotels = support.nextActivity(home, HotelMyHotelTabList.class);
        final ListView list = (ListView) myHotels.findViewById(R.id.myhotel_favorite_list);
        YouthTestSupport.idleUntil(15000, () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        return myHotels;
    }

    @Test
    public void favouritesOfTwoCitiesAreListedAndOpenTheirDetail() throws Exception {
        favour(431001, 2);
        favour(411002, 1);

        HotelMyHotelTabList myHotels = myHotelsListingTwo();
        ListView list = (ListView) myHotels.findViewById(R.id.myhotel_favorite_list);
        ListAdapter adapter = list.getAdapter();
        assertEquals("上海外滩青年酒店", ((WiseHotelInfoViewModel) adapter.getItem(0)).hotelBasicInfo.hotelName);
        assertEquals("北京国贸大酒店", ((WiseHotelInfoViewModel) adapter.getItem(1)).hotelBasicInfo.hotelName);
        assertEquals(View.VISIBLE, myHotels.findViewById(R.id.hotel_favorite_city_total).getVisibility());

        list.performItemClick(null, 1, 1);
        HotelDetailActivity detail = support.nextActivity(myHotels, HotelDetailActivity.class);
        assertEquals("北京国贸大酒店", ((TextView) detail.findViewById(R.id.hotel_detail_name)).getText().toString());
    }

    /** favourites all of one city: listed without the city header, and no "no favourites" tip over them */
    @Test
    public void favouritesOfOneCityShowNoEmptyTip() throws Exception {
        favour(431001, 2);
        favour(431003, 2);

        HotelMyHotelTabList myHotels = myHotelsListingTwo();
        ListView list = (ListView) myHotels.findViewById(R.id.myhotel_favorite_list);
        assertEquals("上海外滩青年酒店", ((WiseHotelInfoViewModel) list.getAdapter().getItem(0)).hotelBasicInfo.hotelName);
        assertEquals(View.GONE, myHotels.findViewById(R.id.hotel_favorite_city_total).getVisibility());
        assertEquals(View.GONE, myHotels.findViewById(R.id.nodata_tip).getVisibility());
    }
}

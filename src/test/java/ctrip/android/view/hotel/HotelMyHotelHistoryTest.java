package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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
import ctrip.android.view.hotel.inland.fragment.HotelInquireFragment;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.foundation.util.DateUtil;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.viewmodel.BrowseSingleViewModel;

/**
 * My hotels' history tabs: the hotel whose detail was opened from a search is among the hotels
 * browsed and opens again; the search itself is among the searches made, and picked it goes back
 * to the search form.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelMyHotelHistoryTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("historian");
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void browsedHotelAndSearchMadeAreListed() throws Exception {
        HotelDetailActivity detail = HotelDetailActivityTest.openDetail(support, "上海人民广场快捷酒店");
        assertEquals("上海人民广场快捷酒店", ((TextView) detail.findViewById(R.id.hotel_detail_name)).getText().toString());

        HotelInquireActivity form = HotelDetailActivityTest.openInquire();
        HotelInquireMainCacheBean inquire = (HotelInquireMainCacheBean) YouthTestSupport.field(
                YouthTestSupport.fragmentOf(form, HotelInquireFragment.class), "cacheBean");
        String checkIn = inquire.checkInDate;
        String checkOut = inquire.checkOutDate;
        form.findViewById(R.id.my_hotel_view).performClick();
        HotelMyHotelTabList myHotels = support.nextActivity(form, HotelMyHotelTabList.class);

        myHotels.findViewById(R.id.myhotel_tab_browse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView browsed = (ListView) myHotels.findViewById(R.id.myhotel_browsehistory_list);
        YouthTestSupport.idleUntil(15000, () -> browsed.getAdapter() != null && browsed.getAdapter().getCount() == 1);
        assertEquals("上海人民广场快捷酒店", ((BrowseSingleViewModel) browsed.getAdapter().getItem(0)).hotelBasicInfo.hotelName);
        Thread.sleep(600);
        browsed.performItemClick(null, 0, 0);
        HotelDetailActivity again = support.nextActivity(myHotels, HotelDetailActivity.class);
        assertEquals("上海人民广场快捷酒店", ((TextView) again.findViewById(R.id.hotel_detail_name)).getText().toString());

        myHotels.findViewById(R.id.myhotel_tab_query).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView searches = (ListView) myHotels.findViewById(R.id.myhotel_searchhistory_list);
        YouthTestSupport.idleUntil(15000, () -> searches.getAdapter() != null && searches.getAdapter().getCount() == 1);
        TextView row = (TextView) searches.getAdapter().getView(0, null, searches).findViewById(R.id.item_content);
        assertEquals("上海酒店 " + DateUtil.formatCalendar(DateUtil.parseCalendar(checkIn), 7) + "至"
                + DateUtil.formatCalendar(DateUtil.parseCalendar(checkOut), 7), row.getText().toString());

        // another stay on the form, then the search picked again brings its city and stay back
        inquire.checkOutDate = DateUtil.getDateByStep(checkOut, 2);
        searches.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(myHotels).getResultCode());
        shadowOf(form).receiveResult(myHotels.getIntent(), shadowOf(myHotels).getResultCode(), shadowOf(myHotels).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(checkOut, inquire.checkOutDate);
        assertEquals(2, inquire.cityModelForCityList.cityModel.cityID);
    }
}

/*
 * Checks the 我的酒店 history pages. A hotel opened from a search must appear in the browse list and
 * open again. The search itself must appear in the search history, and picking it must put its
 * stay and city back on the form. Dates are built with DateUtil from today's date, so the stay is
 * always ahead. The form's cache bean is read and written through YouthTestSupport.field. Results
 * between activities are handed over by hand through the Robolectric shadows. The other two tests
 * open 我的酒店 with an empty exchange model, and start the form with a myhotelquery extra.
 */
package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.HotelMyHotelTabList;
import ctrip.android.view.hotel.inland.fragment.HotelInquireFragment;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.foundation.util.DateUtil;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.viewmodel.BrowseSingleViewModel;
import ctrip.viewcache.hotel.viewmodel.SingleQueryViewModel;

/**
 * Home → 酒店 → 上海 → 查询 → a hotel, then back on the search form 我的酒店: the hotel is among the
 * hotels browsed and opens again; the search is among the searches made, and picked it brings its
 * city and stay back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelMyHotelHistoryTest {
    private final HotelRoute route = new HotelRoute();

    @Before
    public void setUp() throws Exception {
        route.start();
        android.app.ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
    }

    @After
    public void tearDown() throws Exception {
        route.stop();
    }

    @Test
    public void browsedHotelAndSearchMadeAreListed() throws Exception {
        HotelInquireActivity form = route.openSearchForm();
        HotelRoute.chooseCity(form, "上海");
        // a stay from tomorrow, as picked in the form's calendar: still ahead when the run passes midnight
        HotelInquireMainCacheBean inquire = (HotelInquireMainCacheBean) YouthTestSupport.field(
                YouthTestSupport.fragmentOf(form, HotelInquireFragment.class), "cacheBean");
        // Today in DateUtil's format 6, moved forward one day. For example, if today is the 10th,
        // check-in is the 11th and check-out the 12th.
        String checkIn = DateUtil.getDateByStep(DateUtil.formatCalendar(DateUtil.getCurrentCalendar(), 6), 1);
        String checkOut = DateUtil.getDateByStep(checkIn, 1);
        // The dates go straight into the form's cache bean, which the search below is built from.
        inquire.checkInDate = checkIn;
        inquire.checkOutDate = checkOut;
        HotelDetailActivity detail = HotelRoute.openHotel(route.searchList(form), "上海人民广场快捷酒店");
        assertEquals("上海人民广场快捷酒店", ((TextView) detail.findViewById(R.id.hotel_detail_name)).getText().toString());

        // The form is still alive behind the list and detail pages, so its 我的酒店 view can still be
        // tapped.
        HotelRoute.tap(form.findViewById(R.id.my_hotel_view));
        HotelMyHotelTabList myHotels = HotelRoute.next(form, HotelMyHotelTabList.class);

        HotelRoute.tap(myHotels.findViewById(R.id.myhotel_tab_browse));
        final ListView browsed = (ListView) myHotels.findViewById(R.id.myhotel_browsehistory_list);
        // Exactly one row is expected: the single hotel opened above.
        HotelRoute.idleUntil(15000, () -> browsed.getAdapter() != null && browsed.getAdapter().getCount() == 1);
        assertEquals("上海人民广场快捷酒店", ((BrowseSingleViewModel) browsed.getAdapter().getItem(0)).hotelBasicInfo.hotelName);
        // The row is clicked more than half a second after the tab tap, because a click that comes
        // too soon may be dropped.
        Thread.sleep(600);
        browsed.performItemClick(null, 0, 0);
        // peekNextStartedActivity only looks at the next intent and leaves it in place for next()
        // to take.
        HotelRoute.idleUntil(15000, () -> shadowOf(myHotels).peekNextStartedActivity() != null);
        HotelDetailActivity again = HotelRoute.next(myHotels, HotelDetailActivity.class);
        assertEquals("上海人民广场快捷酒店", ((TextView) again.findViewById(R.id.hotel_detail_name)).getText().toString());

        HotelRoute.tap(myHotels.findViewById(R.id.myhotel_tab_query));
        final ListView searches = (ListView) myHotels.findViewById(R.id.myhotel_searchhistory_list);
        HotelRoute.idleUntil(15000, () -> searches.getAdapter() != null && searches.getAdapter().getCount() == 1);
        // The row view is built straight from the adapter, so it exists even though the ListView
        // has not laid out any children.
        TextView row = (TextView) searches.getAdapter().getView(0, null, searches).findViewById(R.id.item_content);
        // Both dates use format 7 and are joined by 至 after the city label. The expected text is
        // built from the same checkIn and checkOut strings that were set above.
        assertEquals("上海酒店 " + DateUtil.formatCalendar(DateUtil.parseCalendar(checkIn), 7) + "至"
                + DateUtil.formatCalendar(DateUtil.parseCalendar(checkOut), 7), row.getText().toString());

        // another stay on the form, then the search picked again brings its stay back
        inquire.checkOutDate = DateUtil.getDateByStep(checkOut, 2);
        // The form's check-out was moved two days later, so only picking the search can bring back
        // the original checkOut.
        searches.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(myHotels).getResultCode());
        // The result is passed to the form through receiveResult, along with the intent that
        // started 我的酒店 and the result intent it set.
        shadowOf(form).receiveResult(myHotels.getIntent(), shadowOf(myHotels).getResultCode(), shadowOf(myHotels).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(checkOut, inquire.checkOutDate);
        // City id 2 is the id the synced city table uses for 上海.
        assertEquals(2, inquire.cityModelForCityList.cityModel.cityID);
    }

    /** 我的酒店 opened by a page that hands it no list of its own lists the hotel browsed all the same */
    @Test
    public void browsedHotelIsListedWithoutACacheBean() throws Exception {
        HotelInquireActivity form = route.openSearchForm();
        HotelRoute.chooseCity(form, "上海");
        HotelRoute.openHotel(route.searchList(form), "上海人民广场快捷酒店");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelMyHotelTabList.class);
        // The exchange model is empty, so the page gets no cache bean from its opener. The browse
        // list must then come from the stored history of the hotel opened above.
        intent.putExtra(CtripBaseActivityV2.KEY_EXCHANGE_MODEL, new CtripPageExchangeModel());
        // setup takes the activity through create, start and resume before the looper is drained.
        HotelMyHotelTabList myHotels = Robolectric.buildActivity(HotelMyHotelTabList.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        HotelRoute.tap(myHotels.findViewById(R.id.myhotel_tab_browse));
        final ListView browsed = (ListView) myHotels.findViewById(R.id.myhotel_browsehistory_list);
        HotelRoute.idleUntil(15000, () -> browsed.getAdapter() != null && browsed.getAdapter().getCount() == 1);
        assertEquals("上海人民广场快捷酒店", ((BrowseSingleViewModel) browsed.getAdapter().getItem(0)).hotelBasicInfo.hotelName);
    }

    @Test
    public void searchStartedAgainKeepsTheCityChosenAfter() throws Exception {
        route.openSearchForm();
        // a search of the history started again, as 我的酒店 starts it when not opened by the form
        SingleQueryViewModel query = new SingleQueryViewModel();
        // Id 2 and the name 上海 together match the city row the sync stores under that id.
        query.cityID = 2;
        query.cityName = "上海";
        query.checkInDate = DateUtil.getDateByStep(DateUtil.formatCalendar(DateUtil.getCurrentCalendar(), 6), 1);
        query.checkOutDate = DateUtil.getDateByStep(query.checkInDate, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelInquireActivity.class);
        intent.putExtra("myhotelquery", query);
        HotelInquireActivity form = Robolectric.buildActivity(HotelInquireActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HotelInquireMainCacheBean inquire = (HotelInquireMainCacheBean) YouthTestSupport.field(
                YouthTestSupport.fragmentOf(form, HotelInquireFragment.class), "cacheBean");
        assertEquals("上海", inquire.cityModelForCityList.cityModel.cityName);

        // another city picked: the form, resumed, keeps it
        HotelRoute.chooseCity(form, "杭州");
        // chooseCity goes through the form's city picker. The same cache bean is read afterwards,
        // so the new city has to replace the one the query set.
        assertEquals("杭州", inquire.cityModelForCityList.cityModel.cityName);
    }
}

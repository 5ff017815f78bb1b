/*
 * Drives the compare-price flow through HotelRoute. It searches Shanghai, opens a hotel's detail
 * page, waits for the compare block, opens the compare page and reads every list row, then books
 * one vendor's offer and checks what the vendor page loads. The detail fragment's detailCache is
 * read by reflection before the detail page is left, so that its check-in and check-out dates can
 * build the expected URL. Row views are built straight from the adapter's getView, so rows that
 * are off screen are read as well. setUp also turns touch mode on for the instrumentation.
 */
package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.view.hotel.inland.HotelComparePriceAcrivity;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.ThirdHotelDeailActivity;
import ctrip.android.view.hotel.inland.fragment.HotelDetailFragment;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.viewcache.hotel.HotelDetailCacheBean;

/**
 * Home → 酒店 → 上海 → 查询 → a hotel → its detail page's 比价: the hotel's first room with its own and the vendors' offers, the cheapest
 * marked; a vendor's offer booked opens the vendor's page for the stay, after the countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelComparePriceTest {
    /**
     * A new route for each test object; setUp starts it and tearDown stops it.
     */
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
    public void vendorsOffersAreComparedAndOneOpensTheVendorsPage() throws Exception {
        HotelInquireActivity form = route.openSearchForm();
        HotelRoute.chooseCity(form, "上海");
        HotelDetailActivity detail = HotelRoute.openHotel(route.searchList(form), "上海人民广场快捷酒店");
        final View compare = detail.findViewById(R.id.compare_price_container);
        // Waits up to 15000 ms for the compare block to become visible; its button is tapped only
        // after that.
        HotelRoute.idleUntil(15000, () -> compare.getVisibility() == View.VISIBLE);
        // Read now, while the detail fragment is still reachable, for the dates the vendor URL has
        // to carry.
        HotelDetailCacheBean cache = (HotelDetailCacheBean) YouthTestSupport.field(
                YouthTestSupport.fragmentOf(detail, HotelDetailFragment.class), "detailCache");
        // The pages ignore a second tap that comes within half a second of the last one.
        Thread.sleep(600);
        detail.findViewById(R.id.compare_price_btn).performClick();
        HotelComparePriceAcrivity page = HotelRoute.next(detail, HotelComparePriceAcrivity.class);

        final ListView list = (ListView) page.findViewById(R.id.hotel_compare_price_list);
        // More than one row is needed, because a room's header alone means its offers have not
        // loaded yet.
        HotelRoute.idleUntil(15000, () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        ListAdapter adapter = list.getAdapter();
        // the first room open: its header, then its three offers; the second room closed
        List<String> rows = new ArrayList<String>();
        View booking = null;
        // A row with room_type_name is a room header; any other row is treated as an offer and
        // read through room_item_name and room_item_price.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.room_type_name);
            TextView vendor = (TextView) row.findViewById(R.id.room_item_name);
            if (name != null) {
                rows.add(name.getText().toString());
            } else {
                rows.add(vendor.getText() + " " + ((TextView) row.findViewById(R.id.room_item_price)).getText());
                // Keeps the book button of the 途家旅行 offer; if several rows matched, the last one
                // found would win.
                if ("途家旅行".equals(vendor.getText().toString())) {
                    booking = row.findViewById(R.id.room_item_book);
                }
            }
        }
        // The first room's header comes first, then its three offers in list order, then the
        // second room's header alone because that room is closed; of ¥199, ¥189 and ¥209, 途家旅行's
        // ¥189 is the cheapest.
        assertEquals("[经济大床房, 易游 ¥199, 途家旅行 ¥189, 青旅联盟 ¥209, 标准双床房]", rows.toString());

        Thread.sleep(600);
        booking.performClick();
        // Advances the main looper's clock by two seconds so that the countdown before the vendor
        // page runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ThirdHotelDeailActivity vendorPage = HotelRoute.next(page, ThirdHotelDeailActivity.class);
        WebView web = (WebView) vendorPage.findViewById(R.id.third_hotel_web);
        // The vendor page must load the address built from the cached check-in and check-out dates
        // and one room, so any change to how those date fields are formatted changes this
        // expectation.
        assertEquals("http://vendor.example/tujia/hotel/431002?checkIn=" + cache.checkInDate + "&checkOut=" + cache.checkOutDate
                + "&rooms=1", shadowOf(web).getLastLoadedUrl());
        // The hotel's name has to appear somewhere in the vendor page's view tree.
        assertTrue(HotelRoute.shows(vendorPage.getWindow().getDecorView(), "上海人民广场快捷酒店"));
    }
}

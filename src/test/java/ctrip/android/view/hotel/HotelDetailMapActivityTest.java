package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.HotelDetailMapActivity;
import ctrip.android.youth.R;
import ctrip.android.youth.YouthTestSupport;
import ctrip.viewcache.hotel.HotelMapPoiCacheBean;

/**
 * The detail page's address opens the hotel's map, which finds the sights near the hotel.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailMapActivityTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("traveller");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void addressOpensTheMapWithTheSightsNearby() throws Exception {
        HotelDetailActivity detail = HotelDetailActivityTest.openDetail(support, "上海外滩青年酒店");
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        detail.findViewById(R.id.hotel_detail_addressbar).performClick();
        HotelDetailMapActivity map = support.nextActivity(detail, HotelDetailMapActivity.class);

        final HotelMapPoiCacheBean poi = (HotelMapPoiCacheBean) YouthTestSupport.field(map, "poiCache");
        assertEquals("上海外滩青年酒店", poi.hotelName);
        assertEquals("31.2400", poi.latitude);
        map.onMapLoadFinished(); // the map engine's first draw, which it does not report under Robolectric
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        YouthTestSupport.idleUntil(15000, () -> !poi.scenicList.isEmpty());
        assertTrue(support.server.getReceivedCodes().contains("15003501"));
        assertEquals("外滩", poi.scenicList.get(0).name);
    }

    /** a hotel without a position: the map tells so, and drawing it does not fail */
    @Test
    public void hotelWithoutPositionIsToldSo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDetailMapActivity.class);
        intent.putExtra("hotelName", "上海外滩青年酒店");
        HotelDetailMapActivity map = Robolectric.buildActivity(HotelDetailMapActivity.class, intent).setup().get();
        map.onMapLoadFinished(); // the map engine's first draw, which it does not report under Robolectric
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        map.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(map.getSupportFragmentManager().findFragmentByTag("invalid_coordinate_dialog"));
    }
}

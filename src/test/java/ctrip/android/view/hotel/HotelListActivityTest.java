package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.HotelListActivity;
import ctrip.android.view.hotel.inland.HotelListFragment2;
import ctrip.android.view.hotel.inland.HotelListMapActivity;
import ctrip.android.view.hotel.inland.list2.TreeView;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.R;
import ctrip.base.logical.util.map.HotelMapItem;
import ctrip.base.logical.util.map.MapHotelTagUtils;
import ctrip.business.hotel.HotelListSearchV2Request;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.viewcache.hotel.HotelListCacheBean;
import ctrip.viewcache.hotel.viewmodel.KeywordTabViewModel;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * The hotel list from Home: the search form's city and 查询 give the city's hotels, with the
 * spinner gone; its map button shows those hotels on the map, where a place picked in 位置区域
 * searches again; 筛选 opens the filter screen, whose
 * distance searches again within it, counted on the bar; 位置区域 opens the location screen; the price and star
 * popup's stars narrow the list; a place picked in the list is dropped when the form's city changes; before 6 in the
 * morning the form's 凌晨入住 / 今天入住 switch shows which is picked.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelListActivityTest {
    private final HotelRoute route = new HotelRoute();

    @Before
    public void setUp() throws Exception {
        route.start();
    }

    @After
    public void tearDown() throws Exception {
        route.stop();
    }

    /** Before 6 in the morning the form offers 凌晨入住 or 今天入住: the one picked reads apart from the other, and a finger moves the pick */
    @Test
    public void dawnSwitchShowsWhichStayIsPicked() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // a user at 3 in the morning
        int off = Math.floorMod(3 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour(), 24);
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+03d:00", off > 14 ? off - 24 : off)));
        try {
            HotelInquireActivity form = route.openSearchForm();
            TextView before = (TextView) form.findViewById(R.id.hotel_inquire_before6), today = (TextView) form.findViewById(R.id.hotel_inquire_after6);
            assertTrue(before.isShown() && today.isSelected() && before.getCurrentTextColor() != today.getCurrentTextColor());
            int picked = today.getCurrentTextColor();
            HomeRun.touch(before);
            assertTrue(before.isSelected() && before.getCurrentTextColor() == picked && today.getCurrentTextColor() != picked);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    private HotelListActivity shanghaiList() throws Exception {
        HotelInquireActivity form = route.openSearchForm();
        HotelRoute.chooseCity(form, "上海");
        return route.searchList(form);
    }

    @Test
    public void searchShowsTheCityHotels() throws Exception {
        HotelListActivity list = shanghaiList();
        assertTrue(route.server.getReceivedCodes().contains("15100102"));
        assertEquals(4, HotelRoute.hotelRows(list));
        View loading = list.findViewById(R.id.load_layout_loading_text);
        assertFalse(loading != null && loading.isShown());
    }

    @Test
    public void mapShowsTheListHotels() throws Exception {
        HotelListActivity list = shanghaiList();
        HotelRoute.tap(list.findViewById(R.id.hotel_list_map_button));
        HotelListMapActivity map = HotelRoute.next(list, HotelListMapActivity.class);

        Field manager = HotelListMapActivity.class.getDeclaredField("mapClusterManager");
        manager.setAccessible(true);
        Field markers = MapHotelTagUtils.class.getDeclaredField("markers");
        markers.setAccessible(true);
        List<String> shown = new ArrayList<String>();
        for (Object marker : (List<?>) markers.get(manager.get(map))) {
            Object hotels = ((Marker) marker).getObject();
            for (Object item : hotels instanceof List ? (List<?>) hotels : Collections.singletonList(hotels)) {
                WiseHotelInfoViewModel hotel = item instanceof HotelMapItem ? ((HotelMapItem) item).hotel : (WiseHotelInfoViewModel) item;
                shown.add(hotel.hotelBasicInfo.hotelName);
            }
        }
        Collections.sort(shown);
        assertEquals("[上海人民广场快捷酒店, 上海外滩青年酒店, 上海徐家汇商务酒店, 上海陆家嘴国际酒店]", shown.toString());

        // a place picked in the map's 位置区域 searches again with it
        HotelRoute.tap(map.findViewById(R.id.location_container));
        pickFirstPlace(map);
        assertEquals(2, Collections.frequency(route.server.getReceivedCodes(), "15100102"));
    }

    /** back from a landmark type's list in the map's 位置区域 goes back to the places, the hotels kept on the map */
    @Test
    public void mapKeepsItsHotelsBackFromALandmarkList() throws Exception {
        HotelListActivity list = shanghaiList();
        HotelRoute.tap(list.findViewById(R.id.hotel_list_map_button));
        HotelListMapActivity map = HotelRoute.next(list, HotelListMapActivity.class);
        HotelRoute.tap(map.findViewById(R.id.location_container));
        final TreeView tree = (TreeView) map.getSupportFragmentManager().findFragmentByTag("location_fragment").getView()
                .findViewById(R.id.mLocationTree);
        final ListView tabs = (ListView) tree.getChildAt(0);
        final int[] landmarks = {-1};
        HotelRoute.idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < tabs.getCount(); i++) {
                    if ("热门地标".equals(((KeywordTabViewModel) tabs.getItemAtPosition(i)).currentTabName)) {
                        landmarks[0] = i;
                    }
                }
                return landmarks[0] >= 0;
            }
        });
        tabs.performItemClick(null, landmarks[0], landmarks[0]);
        ((ListView) tree.getChildAt(1)).performItemClick(null, 1, 1); // 景点
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(map.getSupportFragmentManager().findFragmentByTag("secondary_location_fragment"));

        map.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(map.getSupportFragmentManager().findFragmentByTag("location_fragment"));
        Field manager = HotelListMapActivity.class.getDeclaredField("mapClusterManager");
        manager.setAccessible(true);
        Field markers = MapHotelTagUtils.class.getDeclaredField("markers");
        markers.setAccessible(true);
        assertFalse(((List<?>) markers.get(manager.get(map))).isEmpty());
    }

    @Test
    public void filterDistanceNarrowsTheSearch() throws Exception {
        HotelInquireActivity form = route.openSearchForm();
        HotelRoute.chooseCity(form, "北京");
        final HotelListActivity list = route.searchList(form);
        HotelRoute.tap(list.findViewById(R.id.filter_sort_container));
        Fragment filter = list.getSupportFragmentManager().findFragmentByTag("filter_fragment");
        assertNotNull(filter);
        TreeView tree = (TreeView) filter.getView().findViewById(R.id.mTreeView);
        ListView tabs = (ListView) tree.getChildAt(0);
        tabs.performItemClick(null, 2, 2); // 距离
        HotelRoute.idleUntil(500, new Callable<Boolean>() {
            public Boolean call() {
                return false;
            }
        });
        ((ListView) tree.getChildAt(1)).performItemClick(null, 1, 1); // 3公里内
        HotelRoute.tap(filter.getView().findViewById(R.id.mSubmit));
        HotelRoute.idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return Collections.frequency(route.server.getReceivedCodes(), "15100102") == 3 && HotelRoute.hotelRows(list) == 1;
            }
        });
        // the list asked again for the hotels within 3 km of the city's centre (then, for the one found, those near it),
        // and the bar counts the one condition set
        assertEquals(3, Collections.frequency(route.server.getReceivedCodes(), "15100102"));
        assertEquals("[北京故宫青年旅舍]", HotelRoute.hotelNames(list).toString());
        assertTrue(HotelRoute.shows(list.findViewById(R.id.filter_sort_container), "1"));

        HotelRoute.tap(list.findViewById(R.id.location_container));
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("location_fragment"));
    }

    /** 筛选's 品牌 tab lists each brand once (its groups' and 全部品牌's); two brands picked give their hotels */
    @Test
    public void filterBrandTabListsEachBrandOnce() throws Exception {
        final HotelListActivity list = shanghaiList();
        HotelRoute.tap(list.findViewById(R.id.filter_sort_container));
        View filter = list.getSupportFragmentManager().findFragmentByTag("filter_fragment").getView();
        TreeView tree = (TreeView) filter.findViewById(R.id.mTreeView);
        final ListView brands = (ListView) tree.getChildAt(1);
        ((ListView) tree.getChildAt(0)).performItemClick(null, 1, 1); // 品牌
        HotelRoute.idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return brands.getCount() > 0;
            }
        });
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < brands.getCount(); i++) {
            names.add(((FilterSimpleDataModel) brands.getItemAtPosition(i)).dataName);
        }
        assertEquals("[城际快捷, 青年旅舍, 国际酒店]", names.toString());
        brands.performItemClick(null, 0, 0);
        brands.performItemClick(null, 2, 2);
        HotelRoute.tap(filter.findViewById(R.id.mSubmit));
        HotelRoute.idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return HotelRoute.hotelRows(list) == 2;
            }
        });
        assertEquals("[上海人民广场快捷酒店, 上海陆家嘴国际酒店]", HotelRoute.hotelNames(list).toString());
    }

    @Test
    public void priceStarChoiceNarrowsTheList() throws Exception {
        final HotelListActivity list = shanghaiList();
        HotelRoute.tap(list.findViewById(R.id.price_level_container));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView stars = (GridView) popup.findViewById(R.id.filter_star_grid);
        stars.performItemClick(null, 2, 2); // 三星/舒适
        stars.performItemClick(null, 4, 4); // 五星/豪华
        popup.findViewById(R.id.filter_select_ok_button).performClick();
        // the answer lands (the sender fills the page's list on its worker) before the page tells the list:
        // a finger slowly dragging the list up meanwhile (no fling) gets the rows of the four hotels it was told of
        Field cache = HotelListFragment2.class.getDeclaredField("listCache");
        cache.setAccessible(true);
        List<?> filled = ((HotelListCacheBean) cache.get(list.getSupportFragmentManager()
                .findFragmentByTag(HotelListFragment2.class.getName()))).hotelList;
        for (long end = System.currentTimeMillis() + 15000; filled.size() != 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        ListView rows = (ListView) list.findViewById(R.id.bottom_refresh_list);
        int[] at = new int[2];
        rows.getLocationInWindow(at);
        float x = at[0] + rows.getWidth() / 2f, y = at[1] + rows.getHeight() - 10;
        long now = SystemClock.uptimeMillis();
        View window = list.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 14000, MotionEvent.ACTION_UP, x, y - 240, 0));
        assertEquals(4, HotelRoute.hotelRows(list));
        HotelRoute.idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return HotelRoute.hotelRows(list) == 2;
            }
        });
        assertEquals("[上海外滩青年酒店, 上海陆家嘴国际酒店]", HotelRoute.hotelNames(list).toString());
    }

    /** picks the first place of the open 位置区域 page's second column, and waits for the search it makes */
    private void pickFirstPlace(FragmentActivity host) throws Exception {
        final TreeView tree = (TreeView) host.getSupportFragmentManager().findFragmentByTag("location_fragment").getView()
                .findViewById(R.id.mLocationTree);
        HotelRoute.idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return tree.getChildCount() > 1 && ((ListView) tree.getChildAt(1)).getCount() > 1;
            }
        });
        Thread.sleep(600);
        ((ListView) tree.getChildAt(1)).performItemClick(null, 1, 1);
        HotelRoute.idleUntil(15000, new Callable<Boolean>() {
            public Boolean call() {
                return Collections.frequency(route.server.getReceivedCodes(), "15100102") == 2;
            }
        });
    }

    @Test
    public void placePickedInTheListIsDroppedWithTheCity() throws Exception {
        HotelInquireActivity form = route.openSearchForm();
        HotelRoute.chooseCity(form, "上海");
        final HotelListActivity list = route.searchList(form);
        HotelRoute.tap(list.findViewById(R.id.location_container));
        pickFirstPlace(list);

        // back on the form, another city: its own hotels, not those near the place
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(form);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(form);
        shadowOf(Looper.getMainLooper()).idle();
        // the hotel cities the sync sent (15902001) are listed by their pinyin
        assertTrue(route.server.getReceivedCodes().contains("15902001"));
        assertEquals("[北京, 东京, 杭州, 上海]", HotelRoute.chooseCity(form, "东京").toString());
        assertEquals("[东京浅草青年旅舍, 东京新宿格兰酒店]", HotelRoute.hotelNames(route.searchList(form)).toString());
    }

    /** a search copied and narrowed by another condition and stay leaves the first search as it was */
    @Test
    public void aCopiedSearchLeavesTheFirstOneAsItWas() {
        HotelListSearchV2Request search = new HotelListSearchV2Request();
        search.conditionList.add("star|3|3");
        search.htlBasicFilterParamsModel.checkInDate = "20250101";
        HotelListSearchV2Request copy = search.clone();
        copy.conditionList.add("-19|1|1");
        copy.htlBasicFilterParamsModel.checkInDate = "20250102";
        assertEquals("[star|3|3]", search.conditionList.toString());
        assertEquals("20250101", search.htlBasicFilterParamsModel.checkInDate);
    }
}

package ctrip.android.view.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.HotelInquireActivity;
import ctrip.android.view.hotel.inland.HotelListActivity;
import ctrip.android.view.hotel.inland.fragment.HotelDetailExtraFacilityFragment;
import ctrip.android.view.hotel.inland.fragment.HotelDetailFragment;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripImageScrollViewForHotel;
import ctrip.base.logical.component.widget.CtripImageViewFlow;
import ctrip.android.youth.FromHome;
import ctrip.android.youth.HomeRun;
import ctrip.android.youth.YouthTestSupport;
import ctrip.business.cache.ApplicationCache;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.foundation.util.DateUtil;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * Search a city, tap a hotel of the list: the detail page shows the hotel with its rooms, and its
 * favourite button keeps the hotel among the member's favourites, a guest's once logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailActivityTest {
    private final YouthTestSupport support = new YouthTestSupport();

    @Before
    public void setUp() throws Exception {
        support.start("hotelfan");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    /** The hotel home (the search form) for Shanghai, from tomorrow for two nights. */
    /** Home's travel tab → 酒店 → 目的地 上海: the hotel search form as the user fills it. */
    static HotelInquireActivity openInquire() throws Exception {
        return openInquire("上海");
    }

    /** the same for the city named */
    static HotelInquireActivity openInquire(String city) throws Exception {
        // a fresh start of the app: its hotel cities are not asked for yet, no filter result is pending
        ScreenUtil.setHotelCityRequested(false);
        ctrip.android.view.hotel.inland.list2.DataCache.getInstance().remove("result_filter");
        HotelInquireActivity inquirePage = new HotelRoute().openSearchForm();
        HotelRoute.chooseCity(inquirePage, city);
        Thread.sleep(600); // the pages take no second tap within half a second of the last
        return inquirePage;
    }

    /** The detail page of the hotel tapped in the list of a search for Shanghai. */
    public static HotelDetailActivity openDetail(YouthTestSupport support, String hotelName) throws Exception {
        HotelInquireActivity inquirePage = openInquire();
        inquirePage.findViewById(R.id.search_button).performClick();
        final HotelListActivity list = support.nextActivity(inquirePage, HotelListActivity.class);

        final int[] row = {-1};
        YouthTestSupport.idleUntil(15000, () -> {
            ListView view = (ListView) list.findViewById(R.id.bottom_refresh_list);
            ListAdapter adapter = view == null ? null : view.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof WiseHotelInfoViewModel && hotelName.equals(((WiseHotelInfoViewModel) item).hotelBasicInfo.hotelName)) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        ListView view = (ListView) list.findViewById(R.id.bottom_refresh_list);
        view.performItemClick(null, row[0], 0);
        return support.nextActivity(list, HotelDetailActivity.class);
    }

    @Test
    public void tappedHotelShowsItsRoomsAndBecomesAFavourite() throws Exception {
        HotelDetailActivity detail = openDetail(support, "上海人民广场快捷酒店");

        assertEquals("上海人民广场快捷酒店", ((TextView) detail.findViewById(R.id.hotel_detail_name)).getText().toString());
        LinearLayout rooms = (LinearLayout) detail.findViewById(R.id.hotel_detail_room_content);
        assertEquals(2, rooms.getChildCount());
        assertEquals("经济大床房", ((TextView) rooms.getChildAt(0).findViewById(R.id.room_item_name)).getText().toString());
        assertTrue(((TextView) rooms.getChildAt(0).findViewById(R.id.room_item_price)).getText().toString().contains("199"));
        // the date bar shows the stay searched with from the start
        TextView stay = (TextView) detail.findViewById(R.id.hotel_detail_check_in_out_date);
        assertTrue(stay.isShown() && stay.getText().toString().endsWith(" 入住1晚"));

        Thread.sleep(600); // the page takes no second tap within half a second of the last
        assertTrue(detail.findViewById(R.id.hotel_detail_enshrine).isEnabled());
        detail.findViewById(R.id.hotel_detail_enshrine).performClick();
        HotelDetailFragment page = YouthTestSupport.fragmentOf(detail, HotelDetailFragment.class);
        final HotelDetailCacheBean cache = (HotelDetailCacheBean) YouthTestSupport.field(page, "detailCache");
        YouthTestSupport.idleUntil(15000, () -> cache.isFavored);
        assertTrue(support.server.getReceivedCodes().contains("15002802"));
        assertTrue(cache.hotelStaticInfoModel.isCollectedHotel);
    }

    @Test
    public void guestsFavouriteGoesOnAfterLogin() throws Exception {
        support.login("");
        ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.LogOUT);
        HotelDetailActivity detail = openDetail(support, "上海人民广场快捷酒店");
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        detail.findViewById(R.id.hotel_detail_enshrine).performClick();
        FromHome.logIn(detail, "youth_demo", "demo123");
        HotelDetailFragment page = YouthTestSupport.fragmentOf(detail, HotelDetailFragment.class);
        final HotelDetailCacheBean cache = (HotelDetailCacheBean) YouthTestSupport.field(page, "detailCache");
        YouthTestSupport.idleUntil(15000, () -> cache.isFavored);
        assertTrue(cache.isFavored);
    }

    @Test
    public void facilityRowOpensTheHotelsIntroduction() throws Exception {
        HotelDetailActivity detail = openDetail(support, "上海外滩青年酒店");
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        detail.findViewById(R.id.hotel_detail_enviroment).performClick();
        final HotelDetailExtraFacilityFragment[] info = {null};
        YouthTestSupport.idleUntil(15000, () -> {
            for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof HotelDetailExtraFacilityFragment && f.getView() != null) {
                    info[0] = (HotelDetailExtraFacilityFragment) f;
                }
            }
            return info[0] != null && ((TextView) info[0].getView().findViewById(R.id.hotel_introduce)).length() > 0;
        });
        assertEquals("紧邻外滩，步行可达南京路", ((TextView) info[0].getView().findViewById(R.id.hotel_introduce)).getText().toString());
        assertEquals("021-63210001", ((TextView) info[0].getView().findViewById(R.id.hotelphone)).getText().toString());
    }

    /** with the server out of reach the room part shows its error; 重新加载, the server back, asks the rooms for the new stay */
    @Test
    public void anotherNightInTheDatePopupAsksForTheRoomsAgain() throws Exception {
        HotelDetailActivity detail = openDetail(support, "上海外滩青年酒店");
        HotelDetailFragment page = YouthTestSupport.fragmentOf(detail, HotelDetailFragment.class);
        final HotelDetailCacheBean cache = (HotelDetailCacheBean) YouthTestSupport.field(page, "detailCache");
        String checkOut = cache.checkOutDate;
        assertTrue(((TextView) detail.findViewById(R.id.hotel_detail_check_in_out_date)).getText().toString().endsWith(" 入住1晚"));
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        System.setProperty("ctrip.server", "127.0.0.1:" + free.getLocalPort());
        free.close();
        ctrip.business.controller.CtripConfig.loadServerSetting();
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        detail.findViewById(R.id.hotel_detail_check_in_out_date_bar_old).performClick();
        View popup = (View) YouthTestSupport.field(YouthTestSupport.field(page, "calendarDialog"), "popupLayout");
        Thread.sleep(600);
        popup.findViewById(R.id.night_plus_btn).performClick();
        popup.findViewById(R.id.detail_filter_select_ok_button).performClick();
        YouthTestSupport.idleUntil(15000, () -> HotelRoute.shows(detail.getWindow().getDecorView(), "重新加载"));
        assertEquals(DateUtil.getDateByStep(checkOut, 1), cache.checkOutDate);
        // the error stands in the room part, in the old load's rooms' place, under the stay it is for
        assertFalse(detail.findViewById(R.id.hotel_detail_room_content).isShown());
        TextView stay = (TextView) detail.findViewById(R.id.hotel_detail_check_in_out_date);
        assertTrue(stay.isShown() && stay.getText().toString().endsWith("入住2晚"));

        System.setProperty("ctrip.server", support.server.getAddress());
        ctrip.business.controller.CtripConfig.loadServerSetting();
        int sent = support.server.getReceivedCodes().size();
        View retry = detail.findViewById(R.id.hotel_detail_part_process_layout).findViewById(R.id.load_layout_refreash_btn);
        retry.requestRectangleOnScreen(new android.graphics.Rect(0, 0, retry.getWidth(), retry.getHeight()), true); // scrolled to it
        HomeRun.touch(retry);
        YouthTestSupport.idleUntil(15000, () -> support.server.getReceivedCodes().subList(sent, support.server.getReceivedCodes().size())
                .contains("15100202") && detail.findViewById(R.id.hotel_detail_room_content).isShown());
        assertFalse(HotelRoute.shows(detail.getWindow().getDecorView(), "重新加载"));
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.hotel_detail_room_content)).getChildCount());
    }

    @Test
    public void roomsPicturesTurnInItsDialog() throws Exception {
        HotelDetailActivity detail = openDetail(support, "上海人民广场快捷酒店");
        LinearLayout rooms = (LinearLayout) detail.findViewById(R.id.hotel_detail_room_content);
        Thread.sleep(600); // the page takes no second tap within half a second of the last
        rooms.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HotelDetailFragment page = YouthTestSupport.fragmentOf(detail, HotelDetailFragment.class);
        View dialog = (View) YouthTestSupport.field(page, "otherDialog");
        CtripImageScrollViewForHotel gallery = (CtripImageScrollViewForHotel) dialog.findViewById(R.id.room_detail_imagescroll);
        View indicator = dialog.findViewById(R.id.room_viewflowindic);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        CtripImageViewFlow flow = (CtripImageViewFlow) gallery.findViewById(R.id.viewflow);
        assertEquals(3, flow.getAdapter().getCount());
        assertEquals(3, YouthTestSupport.field(indicator, "pageCount"));
        flow.setSelection(2);
        assertEquals(2, YouthTestSupport.field(indicator, "currentPage"));
    }
}

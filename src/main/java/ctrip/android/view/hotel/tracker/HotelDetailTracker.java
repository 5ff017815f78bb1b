/*
 * Builds key/value maps of what a hotel page shows or what was tapped, and hands each map to
 * CtripActionLogUtil.logTrace under an event name. Each method is static and stateless, and reads
 * its cache beans or view models directly. Fields inside those objects are dereferenced without
 * null checks unless a check is shown.
 */
package ctrip.android.view.hotel.tracker;

import ctrip.android.location.CTCountryType;
import ctrip.base.BaseCacheBean;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.HotelListCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCompareBaseRoomViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * Trace logs of the hotel pages: what was searched, which list, detail or filter was seen, what was
 * tapped in the price comparison.
 */
public class HotelDetailTracker {

    /** a hotel list (or a page built on a list's cache) was shown */
    public static void track(BaseCacheBean cacheBean) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        // Only a list cache adds fields. Any other cache type is logged with an empty map.
        if (cacheBean instanceof HotelListCacheBean) {
            HotelListCacheBean list = (HotelListCacheBean) cacheBean;
            if (list.cityModel != null) {
                data.put("cityId", list.cityModel.cityID);
            }
            data.put("checkIn", list.checkInDate);
            data.put("checkOut", list.checkOutDate);
            data.put("sort", String.valueOf(list.sortType));
            // An empty string stands for "no filter", so the key is always present.
            data.put("filter", list.filterModel == null ? "" : list.filterModel.getFilterShowText());
        }
        // The event name comes from the runtime class, e.g. a HotelListCacheBean logs as
        // "o_hotel_HotelListCacheBean"; renaming that class changes the event.
        CtripActionLogUtil.logTrace("o_hotel_" + cacheBean.getClass().getSimpleName(), data);
    }

    public static void trackSearch(HotelInquireMainCacheBean cacheBean, CTCountryType countryType, String keyword) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("checkIn", cacheBean.checkInDate);
        data.put("checkOut", cacheBean.checkOutDate);
        // String.valueOf turns a null country into the text "null" rather than failing.
        data.put("country", String.valueOf(countryType));
        data.put("keyword", keyword);
        CtripActionLogUtil.logTrace("o_hotel_search", data);
    }

    public static void trackDetail(HotelDetailCacheBean detailCache) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        if (detailCache.hotelBasicInfoModel != null) {
            data.put("hotelId", detailCache.hotelBasicInfoModel.hotelID);
        }
        data.put("checkIn", detailCache.checkInDate);
        data.put("checkOut", detailCache.checkOutDate);
        CtripActionLogUtil.logTrace("o_hotel_detail", data);
    }

    public static void trackClick(int listType, String eventId, String pageId) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("listType", listType);
        data.put("pageId", pageId);
        // The caller's eventId is used as the event name itself, with no prefix added.
        CtripActionLogUtil.logTrace(eventId, data);
    }

    /** a room of the price comparison was tapped: its place in its group, the hotel, the offer */
    public static void logRoomClick(int position, int hotelId, HotelRoomInfoViewModel room) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("position", position);
        data.put("hotelId", hotelId);
        // room.roomBasicInfo must be non-null.
        data.put("roomId", room.roomBasicInfo.roomID);
        data.put("vendor", room.roomBasicInfo.vendorName);
        CtripActionLogUtil.logTrace("c_hotel_pricecompare_room", data);
    }

    /** the price comparison was shown with its rooms */
    public static void logCompareList(String pageCode, List<HotelCompareBaseRoomViewModel> rooms) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("pageId", pageCode);
        // Counts the entries of the list, the same type that logGroupClick treats as a group, so
        // rooms must be non-null.
        data.put("roomCount", rooms.size());
        CtripActionLogUtil.logTrace("o_hotel_pricecompare", data);
    }

    /** a room group of the price comparison was opened or closed */
    public static void logGroupClick(int groupPosition, int hotelId, HotelCompareBaseRoomViewModel room) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("position", groupPosition);
        data.put("hotelId", hotelId);
        data.put("baseRoomId", room.baseRoomID);
        CtripActionLogUtil.logTrace("c_hotel_pricecompare_group", data);
    }
}

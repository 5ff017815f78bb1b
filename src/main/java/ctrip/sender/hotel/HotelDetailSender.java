package ctrip.sender.hotel;

import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelDetailCacheBean;

/**
 * Sender of the hotel detail page: the hotel with its rooms (HotelDetailSearchV2 15100202, as
 * the list sends it before opening the page).
 */
public class HotelDetailSender extends Sender {
    private static HotelDetailSender instance;

    private HotelDetailSender() {
    }

    public static HotelDetailSender getInstance() {
        if (instance == null) {
            instance = new HotelDetailSender();
        }
        return instance;
    }

    public SenderResultModel sendGetHotelDetail(HotelDetailCacheBean cacheBean, int hotelID, String checkInDate,
            String checkOutDate) {
        return HotelListSender.getInstance().sendGetHotelDetail(cacheBean, hotelID, checkInDate, checkOutDate);
    }

    /** The rooms again for the stay now in the cache bean (dates or room count changed). */
    public SenderResultModel sendGetHotelRoomList(HotelDetailCacheBean cacheBean) {
        return sendGetHotelDetail(cacheBean, cacheBean.hotelBasicInfoModel.hotelID, cacheBean.checkInDate,
                cacheBean.checkOutDate);
    }
}

package ctrip.viewcache.myctrip.orderInfo;

import ctrip.base.BaseCacheBean;

/**
 * The hotel order detail page's cache bean.
 */
public class HotelOrderDetailCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    /** the kind of hotel an order or a detail is for */
    public enum HotelDataType {
        NormalHotel, OverseasHotel, WiseHotel
    }

    public HotelDataType hotelDataType = HotelDataType.NormalHotel;
    public int hotelID = 0;
    public String checkInDate = "";
    public String checkOutDate = "";
}

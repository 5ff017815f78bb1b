package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;

/**
 * The cache of the extend-stay page: the order extended (handed on from its detail) and the new
 * nights asked for.
 */
public class HotelOrderExtendCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    public long orderId = 0;
    public int hotelID = 0;
    public int roomID = 0;
    public String hotelName = "";
    public String roomName = "";
    public int quantity = 0;
    public String passengers = "";
    public String contactPhone = "";
    public String contactEmail = "";
    public String countryCode = "";
    /** the nights of the extension: from the order's check-out on */
    public String checkInDate = "";
    public String checkOutDate = "";
}

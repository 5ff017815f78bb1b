/*
 * Holds the order a modification starts from: its id, room, stock check, rate plan and pay type as
 * a booking names them, the guarantee and late arrival texts, the stay dates, the room count,
 * coupon use and the original room's row.
 */
package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.HotelPayTypeEnum;

/**
 * The order a modification starts from.
 */
public class OriginalOrderViewModel extends ViewModel {
    public String originalOrderID = "";
    public int roomID = 0;
    public int checkAvID = 0;
    public int ratePlanID = 0;
    public HotelPayTypeEnum payEType = HotelPayTypeEnum.FG;
    public int subPayType = 0;
    public String guaranteeInfo = "";
    public String lateArrTime = "";
    public String checkInDate = "";
    public String checkOutDate = "";
    public int roomQuantity = 0;
    public boolean isUseCoupon = false;
    public HotelRoomInfoViewModel originalRoomModel = new HotelRoomInfoViewModel();
}

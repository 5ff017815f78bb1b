package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * One gift or rebate of a room: an amount in cash or a percentage, and its remark.
 */
public class RoomGiftViewModel extends ViewModel {
    public enum HotelRoomGiftType {
        CASH, PERCENT
    }

    public boolean hasGift = false;
    public HotelRoomGiftType giftCalculateType = HotelRoomGiftType.CASH;
    public PriceType giftAmount = new PriceType();
    public String giftCurrency = "";
    public String giftRemark = "";
}

package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * Where a room in the price comparison comes from, and whether it is the lowest price.
 */
public class RoomCompareInfoViewModel extends ViewModel {
    public enum RoomType {
        CtripRoom, CtripVestRoom, ThirdPartyRoom
    }

    public enum RoomPriceStatus {
        NormalRoom, LowestPriceRoom
    }

    public RoomType roomType = RoomType.CtripRoom;
    public RoomPriceStatus roomPriceStatus = RoomPriceStatus.NormalRoom;
    /** the vendor's page of a third-party room */
    public String targetUrl = "";
}

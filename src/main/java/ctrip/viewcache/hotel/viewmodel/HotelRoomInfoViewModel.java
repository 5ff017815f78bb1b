/*
 * Gathers one room's display state into nested view models and turns room list search results into
 * them. fromRoomModel copies id, name, pay type, the bed and breakfast lines, price, cost price
 * and stock from a HotelRoomInformationModel, and derives bookability from bit 0 of its flag.
 * transResponseModelToViewModelList maps a whole list through it in order. isSameRoomInfo compares
 * two rows by room, rate plan, pay type and sub pay type, so rows that differ only in price or
 * gifts count as the same.
 */
package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.hotel.model.HotelRoomInformationModel;
import ctrip.business.overseas.model.HotelRoomImageModel;

import java.util.ArrayList;

/**
 * One room of a hotel as the detail, compare and order pages show it: basic information, gifts,
 * booking state and prices.
 */
public class HotelRoomInfoViewModel extends ViewModel {
    /** Room flag bit: the room can be booked (as the room list search sets it). */
    public static final int FLAG_CAN_BOOK = 1;

    public enum RoomStatusType {
        Selectable, Selected, FullHouse
    }

    public enum RoomProxyTypeEnum {
        none, supplier_proxy, isjustify_confirmid
    }

    public RoomBasicInfoViewModel roomBasicInfo = new RoomBasicInfoViewModel();
    public RoomGiftInfoViewModel roomGiftInfo = new RoomGiftInfoViewModel();
    public RoomStatusViewModel roomStatusInfo = new RoomStatusViewModel();
    public RoomStatusType roomStatusType = RoomStatusType.Selectable;
    public RoomPriceViewModel avgPriceViewModel = new RoomPriceViewModel();
    public RoomPriceViewModel costPriceViewModel = new RoomPriceViewModel();
    public ConcessionalInfoViewModel concessionalInformationModel = new ConcessionalInfoViewModel();
    public boolean hasPreferentialPrice = false;
    public RoomCompareInfoViewModel roomCompareInfo = new RoomCompareInfoViewModel();
    public ArrayList<HotelRoomImageModel> roomImageList = new ArrayList<HotelRoomImageModel>();
    public RoomProxyTypeEnum roomProxyEnum = RoomProxyTypeEnum.none;
    public String roomProxyTitle = "";
    public String roomProxyMessage = "";
    public String roomProxyRemark = "";
    public String specialPriceRemark = "";
    public String taxRemark = "";
    public String guaranteeMessage = "";
    public String hotelDiscountRate = "";
    public String hotelRoomQuantity = "";
    public String vendorCode = "";
    /** the fewest rooms of it an order takes */
    public int minBookingRoom = 1;

    /** The row for a room of the room list search. */
    public static HotelRoomInfoViewModel fromRoomModel(HotelRoomInformationModel room) {
        HotelRoomInfoViewModel model = new HotelRoomInfoViewModel();
        model.roomBasicInfo.roomID = room.roomID;
        model.roomBasicInfo.roomName = room.roomName;
        model.roomBasicInfo.payEType = room.payEType;
        // The title is empty, and the line shows only when the bed name is non-empty, since the
        // constructor sets hasInfo from the value.
        model.roomBasicInfo.bedInfo = new RoomInfoItemViewModel("", room.bedName);
        model.roomBasicInfo.breakfastInfo = new RoomInfoItemViewModel("", room.breakfast);
        // Average and cost price both use the room's currency; only mainRoomPrice is set here, and
        // the sub prices stay empty.
        model.avgPriceViewModel.mainRoomPrice.currency = room.currency;
        model.avgPriceViewModel.mainRoomPrice.price = room.price;
        model.costPriceViewModel.mainRoomPrice.currency = room.currency;
        model.costPriceViewModel.mainRoomPrice.price = room.costPrice;
        model.hotelDiscountRate = room.discountRate;
        // Bit 0 decides all three status fields: flag 5 (binary 101) gives bookable and
        // Selectable, while flag 4 gives full house and FullHouse.
        model.roomStatusInfo.isBookable = (room.flag & FLAG_CAN_BOOK) != 0;
        model.roomStatusInfo.isFullHouse = !model.roomStatusInfo.isBookable;
        model.roomStatusType = model.roomStatusInfo.isBookable ? RoomStatusType.Selectable : RoomStatusType.FullHouse;
        // The remaining count becomes text, so 3 becomes "3".
        model.hotelRoomQuantity = String.valueOf(room.remainCount);
        // The list is assigned by reference, so the row and the response model share it.
        model.roomImageList = room.roomImageList;
        return model;
    }

    /** the rows for the rooms of a room list search */
    public static ArrayList<HotelRoomInfoViewModel> transResponseModelToViewModelList(ArrayList<HotelRoomInformationModel> rooms) {
        ArrayList<HotelRoomInfoViewModel> models = new ArrayList<HotelRoomInfoViewModel>();
        // rooms must not be null, or the loop throws; an empty list gives an empty result.
        for (HotelRoomInformationModel room : rooms) {
            models.add(fromRoomModel(room));
        }
        return models;
    }

    /** the same room, rate plan and way of paying */
    public boolean isSameRoomInfo(HotelRoomInfoViewModel other) {
        // fromRoomModel never sets ratePlanID or subPayType, so two rows built from the search
        // both hold 0 there and match on room id and pay type alone; a null other gives false.
        return other != null && roomBasicInfo.roomID == other.roomBasicInfo.roomID
                && roomBasicInfo.ratePlanID == other.roomBasicInfo.ratePlanID
                && roomBasicInfo.payEType == other.roomBasicInfo.payEType
                && roomBasicInfo.subPayType == other.roomBasicInfo.subPayType;
    }
}

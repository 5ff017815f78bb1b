/*
 * Holds a room's identity, its pay settings and thirteen info lines. Each line is a
 * RoomInfoItemViewModel that starts with hasInfo false, so it stays hidden until a source fills
 * it. The facility list starts empty.
 */
package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.hotel.model.FacilityItemModel;

import java.util.ArrayList;

/**
 * A room's name, picture and its lines of basic information.
 */
public class RoomBasicInfoViewModel extends ViewModel {
    /**
     * roomID, ratePlanID, payEType and subPayType together are what
     * HotelRoomInfoViewModel.isSameRoomInfo compares to tell two rooms apart.
     */
    public int roomID = 0;
    public String roomName = "";
    /** Up to two comma-separated picture addresses. */
    public String roomUrl = "";
    public String vendorName = "";
    /**
     * Stays FG until a source sets it; fromRoomModel copies the search's pay type here.
     */
    public HotelPayTypeEnum payEType = HotelPayTypeEnum.FG;
    /** the room's stock check, rate plan and way of prepaying, as a booking names them */
    public int checkAvID = 0;
    public int ratePlanID = 0;
    public int subPayType = 0;
    /**
     * bedInfo and breakfastInfo are the only lines fromRoomModel fills, each with an empty title
     * and the search's text as value.
     */
    public RoomInfoItemViewModel bedInfo = new RoomInfoItemViewModel();
    public RoomInfoItemViewModel breakfastInfo = new RoomInfoItemViewModel();
    public RoomInfoItemViewModel cancelInfo = new RoomInfoItemViewModel();
    public RoomInfoItemViewModel bedWidthInfo = new RoomInfoItemViewModel();
    public RoomInfoItemViewModel areaInfo = new RoomInfoItemViewModel();
    public RoomInfoItemViewModel floorInfo = new RoomInfoItemViewModel();
    public RoomInfoItemViewModel smokeInfo = new RoomInfoItemViewModel();
    public RoomInfoItemViewModel windowInfo = new RoomInfoItemViewModel();
    public RoomInfoItemViewModel broadbandInfo = new RoomInfoItemViewModel();
    public RoomInfoItemViewModel addBedInfo = new RoomInfoItemViewModel();
    public RoomInfoItemViewModel liveInfo = new RoomInfoItemViewModel();
    public RoomInfoItemViewModel credentialsInfo = new RoomInfoItemViewModel();
    public RoomInfoItemViewModel addititonalInfo = new RoomInfoItemViewModel();
    public ArrayList<FacilityItemModel> facilityList = new ArrayList<FacilityItemModel>();
}

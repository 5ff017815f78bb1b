package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

import java.util.ArrayList;

/**
 * The detail page's room filter: the bed types, breakfasts and other choices the rooms offer,
 * those chosen, and the rooms that match them (an empty choice matches every room).
 */
public class HotelDetailRoomFilterModel extends ViewModel {
    public ArrayList<FilterSimpleDataModel> bedTypeList = new ArrayList<FilterSimpleDataModel>();
    public ArrayList<FilterSimpleDataModel> breakfastList = new ArrayList<FilterSimpleDataModel>();
    public ArrayList<FilterSimpleDataModel> otherList = new ArrayList<FilterSimpleDataModel>();
    public ArrayList<FilterSimpleDataModel> selectBedTypeList = new ArrayList<FilterSimpleDataModel>();
    public ArrayList<FilterSimpleDataModel> selectBreakfastList = new ArrayList<FilterSimpleDataModel>();
    public ArrayList<FilterSimpleDataModel> selectOtherList = new ArrayList<FilterSimpleDataModel>();
    /** which part of the page the last filter change came from */
    public int navFlag = 0;
    /** the choices were set up from a room list (the modify page sets them once) */
    public boolean roomFilterModelInited = false;

    public HotelDetailRoomFilterModel() {
    }

    /** a filter for the rooms of a hotel of the kind */
    public HotelDetailRoomFilterModel(HotelOrderDetailCacheBean.HotelDataType hotelDataType, boolean isTaiwanHotel) {
        roomFilterModelInited = true;
    }

    public boolean isBedTypeSelected() {
        return !selectBedTypeList.isEmpty();
    }

    public boolean isBreakfastSelected() {
        return !selectBreakfastList.isEmpty();
    }

    public boolean isOtherSelected() {
        return !selectOtherList.isEmpty();
    }

    public void setNavFlag(int navFlag) {
        this.navFlag = navFlag;
    }

    /** every choice made, as the no-result bar lists them */
    public ArrayList<FilterSimpleDataModel> getNoResultFilterList() {
        ArrayList<FilterSimpleDataModel> list = new ArrayList<FilterSimpleDataModel>(selectBedTypeList);
        list.addAll(selectBreakfastList);
        list.addAll(selectOtherList);
        return list;
    }

    /** the bed type and breakfast choices the rooms offer (each once) */
    public void setOptions(ArrayList<HotelRoomInfoViewModel> rooms) {
        bedTypeList.clear();
        breakfastList.clear();
        for (HotelRoomInfoViewModel room : rooms) {
            addOption(bedTypeList, room.roomBasicInfo.bedInfo.itemValue);
            addOption(breakfastList, room.roomBasicInfo.breakfastInfo.itemValue);
        }
    }

    private static void addOption(ArrayList<FilterSimpleDataModel> options, String name) {
        if (name == null || name.length() == 0) {
            return;
        }
        for (FilterSimpleDataModel option : options) {
            if (name.equals(option.dataName)) {
                return;
            }
        }
        FilterSimpleDataModel option = new FilterSimpleDataModel();
        option.dataID = String.valueOf(options.size() + 1);
        option.dataName = name;
        option.dataValue = name;
        options.add(option);
    }

    /** Drops the choice and filters the rooms again. */
    public void reduceRoomFilter(FilterSimpleDataModel choice, ArrayList<HotelRoomInfoViewModel> roomInfoList,
            ArrayList<HotelRoomInfoViewModel> vendorRoomInfoList, ArrayList<HotelRoomInfoViewModel> orgRoomInfoList) {
        selectBedTypeList.remove(choice);
        selectBreakfastList.remove(choice);
        selectOtherList.remove(choice);
        filterRoomList(roomInfoList, vendorRoomInfoList, orgRoomInfoList);
    }

    /** The shown rooms become those of all rooms that match the choices. */
    public void filterRoomList(ArrayList<HotelRoomInfoViewModel> roomInfoList, ArrayList<HotelRoomInfoViewModel> vendorRoomInfoList,
            ArrayList<HotelRoomInfoViewModel> orgRoomInfoList) {
        ArrayList<HotelRoomInfoViewModel> matching = new ArrayList<HotelRoomInfoViewModel>();
        for (HotelRoomInfoViewModel room : orgRoomInfoList) {
            if (matches(selectBedTypeList, room.roomBasicInfo.bedInfo.itemValue)
                    && matches(selectBreakfastList, room.roomBasicInfo.breakfastInfo.itemValue)
                    && matches(selectOtherList, room.roomBasicInfo.roomName)) {
                matching.add(room);
            }
        }
        roomInfoList.clear();
        roomInfoList.addAll(matching);
    }

    private static boolean matches(ArrayList<FilterSimpleDataModel> chosen, String value) {
        if (chosen.isEmpty()) {
            return true;
        }
        for (FilterSimpleDataModel choice : chosen) {
            if (value != null && value.contains(choice.dataName)) {
                return true;
            }
        }
        return false;
    }

    /** offers the choices of the hotel's rooms and filters them (a hotel that has no vendor rooms: the modify page's) */
    public void filterRoomList(ArrayList<HotelRoomInfoViewModel> roomInfoList, ArrayList<HotelRoomInfoViewModel> orgRoomInfoList) {
        setOptions(orgRoomInfoList);
        filterRoomList(roomInfoList, new ArrayList<HotelRoomInfoViewModel>(), orgRoomInfoList);
    }
}

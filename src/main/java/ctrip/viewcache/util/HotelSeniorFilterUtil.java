package ctrip.viewcache.util;

import ctrip.business.hotel.model.CategoryItemModel;
import ctrip.business.hotel.model.HotelZoneMetroInformationModel;
import ctrip.business.hotel.model.HotelZoneMetroItemModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;

import java.util.ArrayList;

/**
 * Turns the hotel filter data of the server and of the device into filter choices.
 */
public class HotelSeniorFilterUtil {
    /** the event types of HotelEventQuery */
    private static final int EVENT_HOT_LANDMARK = 2;

    /** Marks each choice with the city and the kind of choice (and the brand tab it is under). */
    public static ArrayList<FilterSimpleDataModel> addCityIDAndTypeToModel(int cityID, ArrayList<FilterSimpleDataModel> list, int type,
            String brandType) {
        return addCityIDAndTypeToModel(cityID, list, type, brandType, false);
    }

    /** As above; the choices of the all-brands list keep the brand tab they came with. */
    public static ArrayList<FilterSimpleDataModel> addCityIDAndTypeToModel(int cityID, ArrayList<FilterSimpleDataModel> list, int type,
            String brandType, boolean isBrandList) {
        if (list == null) {
            return new ArrayList<FilterSimpleDataModel>();
        }
        for (FilterSimpleDataModel model : list) {
            model.cityId = cityID;
            model.dataType = String.valueOf(type);
            if (!isBrandList && brandType != null && brandType.length() > 0) {
                model.specialBrandType = brandType;
            }
            model.setCompareField();
        }
        return list;
    }

    /** The zones of a kind, as choices of the type. */
    public static ArrayList<FilterSimpleDataModel> transLocationModelToSimple(int cityID, HotelZoneMetroInformationModel zones, int type) {
        ArrayList<FilterSimpleDataModel> list = new ArrayList<FilterSimpleDataModel>();
        if (zones.hotelZoneMetroItemList != null) {
            for (HotelZoneMetroItemModel zone : zones.hotelZoneMetroItemList) {
                list.add(zoneToSimple(cityID, zone, type));
            }
        }
        return list;
    }

    /** The zones of a kind that lie in the district, as choices of the type. */
    public static ArrayList<FilterSimpleDataModel> transModelToSimpleWithDistrictID(int districtID, int cityID,
            HotelZoneMetroInformationModel zones, int type) {
        ArrayList<FilterSimpleDataModel> list = new ArrayList<FilterSimpleDataModel>();
        if (zones.hotelZoneMetroItemList != null) {
            for (HotelZoneMetroItemModel zone : zones.hotelZoneMetroItemList) {
                if (zone.districtId == districtID) {
                    list.add(zoneToSimple(cityID, zone, type));
                }
            }
        }
        return list;
    }

    /** The stations of a metro line, as metro station choices (type 7). */
    public static ArrayList<FilterSimpleDataModel> extractMetroStationListByResponseModel(int cityID, HotelZoneMetroItemModel line) {
        ArrayList<FilterSimpleDataModel> list = new ArrayList<FilterSimpleDataModel>();
        if (line.subItemList != null) {
            for (HotelZoneMetroItemModel station : line.subItemList) {
                FilterSimpleDataModel model = zoneToSimple(cityID, station, 7);
                model.extension = String.valueOf(line.zoneInforId);
                list.add(model);
            }
        }
        return list;
    }

    private static FilterSimpleDataModel zoneToSimple(int cityID, HotelZoneMetroItemModel zone, int type) {
        FilterSimpleDataModel model = new FilterSimpleDataModel();
        model.dataID = String.valueOf(zone.zoneInforId);
        model.dataName = zone.zoneName;
        model.dataValue = zone.latitude + "|" + zone.longitude;
        model.dataType = String.valueOf(type);
        model.cityId = cityID;
        model.districtId = zone.districtId;
        model.setCompareField();
        return model;
    }

    /** A brand (or brand group) of the condition search, as a brand choice. */
    public static FilterSimpleDataModel transBrandItemToSimple(int cityID, CategoryItemModel item) {
        FilterSimpleDataModel model = new FilterSimpleDataModel();
        model.dataID = String.valueOf(item.iD);
        model.dataName = item.name;
        model.dataValue = String.valueOf(item.iD);
        model.dataType = "2";
        model.specialBrandType = String.valueOf(item.parentID);
        model.groupBrandType = item.type == 3 ? 3 : 0;
        model.flag = item.iD;
        model.cityId = cityID;
        model.setCompareField();
        return model;
    }

    /** The events of a category: hot landmark tabs (-15) or features (-20). */
    public static ArrayList<FilterSimpleDataModel> transEventModelToSimpleModel(ArrayList<CategoryItemModel> events, int eventType, int cityID) {
        ArrayList<FilterSimpleDataModel> list = new ArrayList<FilterSimpleDataModel>();
        for (CategoryItemModel event : events) {
            FilterSimpleDataModel model = new FilterSimpleDataModel();
            model.dataID = String.valueOf(event.iD);
            model.dataName = event.name;
            model.dataValue = String.valueOf(event.iD);
            model.dataType = eventType == EVENT_HOT_LANDMARK ? "-15" : "-20";
            model.cityId = cityID;
            model.setCompareField();
            list.add(model);
        }
        return list;
    }
}

/*
 * Holds the filter choices offered for one kind of hotel in a city, for the filter screens to
 * show. The constructor builds the fixed choices (price, star, distance, score, facility, pay
 * type) and the list filter tabs from static tables. The city-bound groups start empty, get filled
 * elsewhere, and are emptied again by the reset methods, which also drop the city they were loaded
 * for. The lookup methods turn a tab's type, root type or id into one of these lists or maps, and
 * return a new empty list when nothing matches.
 */
package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.viewcache.hotel.viewmodel.KeywordTabViewModel;
import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The filter choices of one kind of hotel for a city: locations (commercial areas, districts,
 * metro lines and stations, airports and stations), brands, hot landmarks, features, hotel types,
 * and the fixed price and star choices; with the city (and dates) each group was loaded for.
 */
public class HotelSeniorFilterDataModel extends ViewModel {
    /**
     * Set only by the constructor.
     */
    public HotelDataTypeEnum hotelDataType;

    /**
     * Shown for tab type "3".
     */
    public ArrayList<FilterSimpleDataModel> standardCommercialList = new ArrayList<FilterSimpleDataModel>();
    /**
     * Shown for tab type "4".
     */
    public ArrayList<FilterSimpleDataModel> standardCantonList = new ArrayList<FilterSimpleDataModel>();
    /**
     * Shown for tab type "8".
     */
    public ArrayList<FilterSimpleDataModel> standardAirPortStationList = new ArrayList<FilterSimpleDataModel>();
    /**
     * Shown for tab type "6". Each line's dataID is also its key in metroStationMap.
     */
    public ArrayList<FilterSimpleDataModel> standardMetroLineList = new ArrayList<FilterSimpleDataModel>();
    /** metro line id -> its "全线" entry and stations */
    public HashMap<String, ArrayList<FilterSimpleDataModel>> metroStationMap = new HashMap<String, ArrayList<FilterSimpleDataModel>>();
    /**
     * Shown for tab type "-21".
     */
    public ArrayList<FilterSimpleDataModel> underJurisdictionList = new ArrayList<FilterSimpleDataModel>();
    /**
     * Each tab's tabType is both its key in allBrandsMap and the type of its sub-tab in
     * getNextTabList.
     */
    public ArrayList<HotelBrandTabModel> standardBrandTabsList = new ArrayList<HotelBrandTabModel>();
    /** brand tab type -> its brands */
    public HashMap<String, ArrayList<FilterSimpleDataModel>> allBrandsMap = new HashMap<String, ArrayList<FilterSimpleDataModel>>();
    /**
     * Shown for tab type "-15".
     */
    public ArrayList<FilterSimpleDataModel> otherHotLandmarkTabsList = new ArrayList<FilterSimpleDataModel>();
    /** hot landmark tab id -> its landmarks */
    public HashMap<String, ArrayList<FilterSimpleDataModel>> otherHotLandmarkMap = new HashMap<String, ArrayList<FilterSimpleDataModel>>();
    public ArrayList<FilterSimpleDataModel> featureList = new ArrayList<FilterSimpleDataModel>();
    /**
     * Shown for tab type "-14".
     */
    public ArrayList<FilterSimpleDataModel> selectedActList = new ArrayList<FilterSimpleDataModel>();
    /**
     * Shown for tab type "hotel_type". No method here fills or resets it.
     */
    public ArrayList<FilterSimpleDataModel> hotelTypeList = new ArrayList<FilterSimpleDataModel>();
    public ArrayList<FilterSimpleDataModel> standardPriceList = new ArrayList<FilterSimpleDataModel>();
    public ArrayList<FilterSimpleDataModel> standardStarList = new ArrayList<FilterSimpleDataModel>();
    /** the distances offered round a position (dataValue in km) */
    public ArrayList<FilterSimpleDataModel> standardDistanceList = new ArrayList<FilterSimpleDataModel>();
    /** the score, facility (-18) and pay type (-19) choices of the filter screen */
    public ArrayList<FilterSimpleDataModel> scoreList = new ArrayList<FilterSimpleDataModel>();
    public ArrayList<FilterSimpleDataModel> adminReqList = new ArrayList<FilterSimpleDataModel>();
    public ArrayList<FilterSimpleDataModel> payTypeList = new ArrayList<FilterSimpleDataModel>();

    /**
     * Not read or written by any method in this class.
     */
    public ArrayList<KeywordTabViewModel> keyWordTabList = new ArrayList<KeywordTabViewModel>();
    public ArrayList<KeywordTabViewModel> locationAndLandmarkTabsList = new ArrayList<KeywordTabViewModel>();
    public ArrayList<KeywordTabViewModel> filterTabList = new ArrayList<KeywordTabViewModel>();

    /**
     * The city each group was last loaded for. The matching reset method sets it back to null.
     */
    public CityModel lastLocationCityModel;
    public CityModel lastBrandCityModel;
    public CityModel lastSelectedCityModel;
    public CityModel lastLandmarkCityModel;
    public CityModel lastFeatureCityModel;
    public CityModel lastHotelTypeCityModel;
    /**
     * The check-in and check-out dates stored with the selected-act and landmark groups. The reset
     * methods leave them as they are.
     */
    public String lastCheckInDateAct = "";
    public String lastCheckOutDateAct = "";
    public String lastCheckInDateMark = "";
    public String lastCheckOutDateMark = "";

    /** the price ranges (yuan a night; dataValue "min|max", 0 open) and star levels offered, each after its "不限" (the popup's first choice) */
    private static final String[][] PRICES = {{"-1", "不限", ""}, {"1", "¥150以下", "0|150"}, {"2", "¥150-300", "150|300"},
            {"3", "¥301-450", "301|450"}, {"4", "¥451-600", "451|600"}, {"5", "¥600以上", "600|0"}};
    /**
     * Rows are {id, name}, and the id also serves as the value in km. For example, {"3", "3公里内"}
     * gives dataID "3" and dataValue "3".
     */
    private static final String[][] DISTANCES = {{"1", "1公里内"}, {"3", "3公里内"}, {"5", "5公里内"}, {"10", "10公里内"}};
    /**
     * The id also serves as the value, so "不限" gets dataValue "-1" here, while the price "不限" gets
     * "".
     */
    private static final String[][] STARS = {{"-1", "不限"}, {"2", "二星及以下/经济"}, {"3", "三星/舒适"}, {"4", "四星/高档"}, {"5", "五星/豪华"}};
    /**
     * Rows are {id, name, value}. For example, {"45", "4.5分以上", "4.5"} gives dataID "45" and
     * dataValue "4.5".
     */
    private static final String[][] SCORES = {{"45", "4.5分以上", "4.5"}, {"40", "4.0分以上", "4.0"}, {"35", "3.5分以上", "3.5"}, {"30", "3.0分以上", "3.0"}};
    private static final String[][] FACILITIES = {{"1", "免费WiFi", "1"}, {"2", "停车场", "2"}};
    private static final String[][] PAY_TYPES = {{"1", "到店付", "1"}, {"2", "在线付", "2"}};
    /** the tabs of the list filter screen: {type, name, has sub-tabs} */
    private static final String[][] FILTER_TABS = {{"-20", "特色", ""}, {"2", "品牌", "1"}, {"-16", "距离", ""}, {"-17", "评分", ""},
            {"hotel_type", "酒店类型", ""}, {"-18", "设施服务", ""}, {"-19", "支付方式", ""}};

    /**
     * Each constructed instance gets its own copies of the fixed choices, built in table order, so
     * the first price and star entries are "不限".
     */
    public HotelSeniorFilterDataModel(HotelDataTypeEnum hotelDataType) {
        this.hotelDataType = hotelDataType;
        for (String[] price : PRICES) {
            // The value comes from the third column. For example, the "¥150-300" row gets
            // dataValue "150|300".
            standardPriceList.add(choice("price", price[0], price[1], price[2]));
        }
        for (String[] star : STARS) {
            standardStarList.add(choice("star", star[0], star[1], star[0]));
        }
        for (String[] distance : DISTANCES) {
            // The type "-16" is the same as the 距离 tab type, so getKeywordDataList can find this
            // list from that tab.
            standardDistanceList.add(choice("-16", distance[0], distance[1], distance[0]));
        }
        for (String[] score : SCORES) {
            scoreList.add(choice("-17", score[0], score[1], score[2]));
        }
        for (String[] facility : FACILITIES) {
            adminReqList.add(choice("-18", facility[0], facility[1], facility[2]));
        }
        for (String[] payType : PAY_TYPES) {
            payTypeList.add(choice("-19", payType[0], payType[1], payType[2]));
        }
        for (String[] tab : FILTER_TABS) {
            KeywordTabViewModel filterTab = new KeywordTabViewModel();
            filterTab.currentTabType = tab[0];
            filterTab.currentTabId = tab[0];
            filterTab.currentTabName = tab[1];
            // Only the "品牌" row has a third column, so it is the only filter tab that
            // getNextTabList expands.
            filterTab.hasNextTab = tab[2].length() > 0;
            filterTabList.add(filterTab);
        }
    }

    /**
     * Builds one choice and calls setCompareField only after all four fields are set.
     */
    private static FilterSimpleDataModel choice(String type, String id, String name, String value) {
        FilterSimpleDataModel model = new FilterSimpleDataModel();
        model.dataType = type;
        model.dataID = id;
        model.dataName = name;
        model.dataValue = value;
        model.setCompareField();
        return model;
    }

    /**
     * Assigns new collections instead of clearing the old ones, so any list already handed out by
     * a lookup method keeps its contents.
     */
    public void resetLocationDataWithCity() {
        standardCommercialList = new ArrayList<FilterSimpleDataModel>();
        standardCantonList = new ArrayList<FilterSimpleDataModel>();
        standardAirPortStationList = new ArrayList<FilterSimpleDataModel>();
        standardMetroLineList = new ArrayList<FilterSimpleDataModel>();
        metroStationMap = new HashMap<String, ArrayList<FilterSimpleDataModel>>();
        underJurisdictionList = new ArrayList<FilterSimpleDataModel>();
        // Clearing the marker leaves this group recording no city it was loaded for.
        lastLocationCityModel = null;
    }

    /**
     * Empties the brand tabs and their brands together, so every tab type stays without entries in
     * allBrandsMap.
     */
    public void resetBrandDataWithCity() {
        standardBrandTabsList = new ArrayList<HotelBrandTabModel>();
        allBrandsMap = new HashMap<String, ArrayList<FilterSimpleDataModel>>();
        lastBrandCityModel = null;
    }

    /**
     * Empties the selected-act choices and drops the city they were loaded for.
     */
    public void resetSelectedActWithCity() {
        selectedActList = new ArrayList<FilterSimpleDataModel>();
        lastSelectedCityModel = null;
    }

    /**
     * The landmark tabs and their map are emptied together, so getLocationOrLandmarkList returns
     * an empty list for any id.
     */
    public void resetLandmarkWithCity() {
        otherHotLandmarkTabsList = new ArrayList<FilterSimpleDataModel>();
        otherHotLandmarkMap = new HashMap<String, ArrayList<FilterSimpleDataModel>>();
        lastLandmarkCityModel = null;
    }

    /**
     * Empties the features and drops the city they were loaded for.
     */
    public void resetFeatureWithCity() {
        featureList = new ArrayList<FilterSimpleDataModel>();
        lastFeatureCityModel = null;
    }

    /** The sub-tabs of a tab: the brand tabs under "品牌", the metro lines under "地铁线". */
    public ArrayList<KeywordTabViewModel> getNextTabList(KeywordTabViewModel tab) {
        ArrayList<KeywordTabViewModel> list = new ArrayList<KeywordTabViewModel>();
        // Returns an empty list for a null tab or a tab without sub-tabs.
        if (tab == null || !tab.hasNextTab) {
            return list;
        }
        // Brand sub-tabs carry their brand tab type as both type and id, and use "2" as root type,
        // so getKeywordDataList looks them up in allBrandsMap.
        if ("2".equals(tab.currentTabType)) {
            for (HotelBrandTabModel brandTab : standardBrandTabsList) {
                KeywordTabViewModel sub = new KeywordTabViewModel();
                sub.currentTabType = brandTab.tabType;
                sub.currentTabId = brandTab.tabType;
                sub.currentTabName = brandTab.tabName;
                sub.rootTabType = "2";
                list.add(sub);
            }
        } else if ("6".equals(tab.currentTabType)) {
            for (FilterSimpleDataModel line : standardMetroLineList) {
                // A line whose stations have not been loaded gets no sub-tab.
                if (metroStationMap.get(line.dataID) == null) {
                    continue;
                }
                KeywordTabViewModel sub = new KeywordTabViewModel();
                sub.currentTabType = "6";
                // A metro sub-tab keeps type "6" and puts the line id in currentTabId. Its root
                // type "6" sends getKeywordDataList to metroStationMap by that id.
                sub.currentTabId = line.dataID;
                sub.currentTabName = line.dataName;
                sub.rootTabType = "6";
                list.add(sub);
            }
        }
        return list;
    }

    /** The stations of the metro line the filter has chosen (an empty list before the line's stations are loaded). */
    public ArrayList<FilterSimpleDataModel> getMetroStationList(HotelSeniorFilterModel filterModel) {
        // The lookup key is the dataID of the filter's selectMetroLine.
        ArrayList<FilterSimpleDataModel> list = metroStationMap.get(filterModel.selectMetroLine.dataID);
        return list == null ? new ArrayList<FilterSimpleDataModel>() : list;
    }

    /** The choices a tab shows. */
    public ArrayList<FilterSimpleDataModel> getKeywordDataList(KeywordTabViewModel tab) {
        ArrayList<FilterSimpleDataModel> list = null;
        if (tab != null) {
            String type = tab.currentTabType;
            // Root type is checked before the tab's own type, because metro sub-tabs have type "6"
            // too and would otherwise get the line list instead of the stations.
            if ("6".equals(tab.rootTabType)) {
                list = metroStationMap.get(tab.currentTabId);
            } else if ("2".equals(tab.rootTabType) || "5".equals(type)) {
                list = allBrandsMap.get(type);
            } else if ("3".equals(type)) {
                list = standardCommercialList;
            } else if ("4".equals(type)) {
                list = standardCantonList;
            } else if ("6".equals(type)) {
                list = standardMetroLineList;
            } else if ("8".equals(type)) {
                list = standardAirPortStationList;
            } else if ("-14".equals(type)) {
                list = selectedActList;
            } else if ("-15".equals(type)) {
                list = otherHotLandmarkTabsList;
            } else if ("-16".equals(type)) {
                list = standardDistanceList;
            } else if ("-17".equals(type)) {
                list = scoreList;
            } else if ("-18".equals(type)) {
                list = adminReqList;
            } else if ("-19".equals(type)) {
                list = payTypeList;
            } else if ("-20".equals(type)) {
                list = featureList;
            } else if ("-21".equals(type)) {
                list = underJurisdictionList;
            } else if ("hotel_type".equals(type)) {
                list = hotelTypeList;
            }
        }
        // When nothing matches, a new empty list is returned, so anything added to it is not kept
        // in this model.
        return list == null ? new ArrayList<FilterSimpleDataModel>() : list;
    }

    /** The hot landmarks of one landmark type (by its id). */
    public ArrayList<FilterSimpleDataModel> getLocationOrLandmarkList(String typeId) {
        // An id with no entry gives a new empty list.
        ArrayList<FilterSimpleDataModel> list = otherHotLandmarkMap.get(typeId);
        return list == null ? new ArrayList<FilterSimpleDataModel>() : list;
    }

    /** The choice a sub-tab stands for (a metro line, a brand tab). */
    public static FilterSimpleDataModel getFilterModelFromTabModel(KeywordTabViewModel tab) {
        // currentTabId becomes dataID, so a metro sub-tab yields the line id and a brand sub-tab
        // yields its tab type.
        FilterSimpleDataModel model = new FilterSimpleDataModel();
        model.dataID = tab.currentTabId;
        model.dataName = tab.currentTabName;
        // When rootTabType is null, the tab's own type is used, as for a top-level tab.
        model.dataType = tab.rootTabType == null ? tab.currentTabType : tab.rootTabType;
        model.setCompareField();
        return model;
    }
}

package ctrip.viewcache.widget;

import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.model.HotelSeniorFilterDataModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The hotel filter choices loaded for the current city, one set per kind of hotel (each there
 * from the start, empty until loaded), and the keywords suggested for typed text.
 */
public class ScreeningCacheBean {
    /** the kinds of hotel a filter set is for */
    public enum HotelDataTypeEnum {
        INLAND_HOTEL, OVERSEAS_HOTEL, WISE_HOTEL
    }

    private static ScreeningCacheBean instance;

    public HashMap<HotelDataTypeEnum, HotelSeniorFilterDataModel> standardFilterList = new HashMap<HotelDataTypeEnum, HotelSeniorFilterDataModel>();
    public ArrayList<FilterSimpleDataModel> keywordList = new ArrayList<FilterSimpleDataModel>();
    public ArrayList<FilterSimpleDataModel> extraKeywordList = new ArrayList<FilterSimpleDataModel>();

    private ScreeningCacheBean() {
        for (HotelDataTypeEnum type : HotelDataTypeEnum.values()) {
            standardFilterList.put(type, new HotelSeniorFilterDataModel(type));
        }
    }

    public static synchronized ScreeningCacheBean getInstance() {
        if (instance == null) {
            instance = new ScreeningCacheBean();
        }
        return instance;
    }
}

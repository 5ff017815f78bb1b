package ctrip.business.database;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.hotel.model.HotelCityDataSynchronizeModel;
import ctrip.business.hotel.model.HotelCommentKeywordInformationModel;
import ctrip.business.hotel.model.MatchCityInfoModel;
import ctrip.business.hotel.model.HotelHotDataSynchronizeModel;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The hotel data kept on the device (ctripBusiness tables HotelCity, HotelHotData, HotelMetro,
 * HotelBusinessData), filled by the hotel data syncs of HotelIncrementSender. Hot data rows carry
 * the filter type as dataType: 2 a brand (dataValue its brand tab), 3 a commercial area,
 * 4 a district, 8 an airport or station, 20 a brand tab (dataValue its extension); metro rows
 * are lines (6) and stations (7, dataValue their line).
 */
public class HotelDBUtils {
    /** what a keyword search asks for: the first suggestions or more of them */
    public enum KeywordSearchEnum {
        NORMAL_SEARCH, MORE_SEARCH
    }

    /**
     * The text of a keyword suggestion row: its name ("中文|English" when it has both). The search
     * text is what was typed; a suggestion of the "more" search is shown as a plain one.
     */
    public static String getKeywordText(KeywordSearchEnum searchEnum, String searchParam, FilterSimpleDataModel model) {
        return model == null || model.dataName == null ? "" : model.dataName;
    }

    /** the sync row operations */
    private static final int OPERATE_INSERT = 1;
    private static final int OPERATE_DELETE = 2;

    private static DbManage business() {
        return DbManage.getInstance(DbManage.DBType.ctripBusiness);
    }

    private static HashMap<String, Object> params(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The hotel city with the id (its whole city, district 0), or null. */
    public static CityModel getCityModelById(int cityId) {
        return getCityModelByDistrict(cityId, 0);
    }

    /** A hotel setting of the system parameters, by its number (150010 the map server, 150011 comment pictures). */
    public static String getConfigValue(int key) {
        return AppConfigDb.getSystemParamValue(String.valueOf(key));
    }

    /** The hotel city of the name (a whole city), or null. */
    public static CityModel getCityModelByName(String cityName) {
        try {
            ArrayList<HashMap> rows = business().queryList("getHotelCityByName", HashMap.class, params("cityName", cityName));
            if (rows.isEmpty()) {
                return null;
            }
            return getCityModelById(Integer.parseInt(rows.get(0).get("cityId").toString()));
        } catch (SqliteException e) {
            LogUtil.e("HotelDBUtils", e);
            return null;
        }
    }

    /** The hotel cities (whole cities) on the device, by their pinyin. */
    public static ArrayList<CityModel> getHotelCityList() {
        ArrayList<CityModel> cities = new ArrayList<CityModel>();
        try {
            for (HashMap row : business().queryList("getHotelCityList", HashMap.class, params())) {
                CityModel city = new CityModel();
                city.cityID = Integer.parseInt(row.get("cityId").toString());
                city.cityName = row.get("cityName") == null ? "" : row.get("cityName").toString();
                int dataFor = row.get("dataFor") == null ? 0 : Integer.parseInt(row.get("dataFor").toString());
                city.countryEnum = (dataFor & 128) == 128 && (dataFor & 4) != 4 ? CityModel.CountryEnum.Global : CityModel.CountryEnum.Domestic;
                cities.add(city);
            }
        } catch (SqliteException e) {
            LogUtil.e("HotelDBUtils", e);
        }
        return cities;
    }

    /** The hotel city or district, or null. */
    public static CityModel getCityModelByDistrict(int cityId, int districtId) {
        try {
            ArrayList<HashMap> rows = business().queryList("getHotelCityById", HashMap.class,
                    params("cityId", cityId, "districtId", districtId));
            if (rows.isEmpty()) {
                return null;
            }
            HashMap row = rows.get(0);
            CityModel city = new CityModel();
            city.cityID = cityId;
            city.districtID = districtId;
            city.cityName = row.get("cityName") == null ? "" : row.get("cityName").toString();
            city.cityNameEn = row.get("cityEName") == null ? "" : row.get("cityEName").toString();
            int dataFor = row.get("dataFor") == null ? 0 : Integer.parseInt(row.get("dataFor").toString());
            city.countryEnum = (dataFor & 128) == 128 && (dataFor & 4) != 4 ? CityModel.CountryEnum.Global : CityModel.CountryEnum.Domestic;
            return city;
        } catch (SqliteException e) {
            LogUtil.e("HotelDBUtils", e);
            return null;
        }
    }

    /**
     * The city a keyword matched (its match info): the hotel city of the device when known, else
     * as the match info names it; an empty city (id 0) without match info.
     */
    public static CityModel getCityModelByMatchInfo(MatchCityInfoModel matchInfo) {
        CityModel city = null;
        if (matchInfo != null && matchInfo.cityID > 0) {
            city = getCityModelById(matchInfo.cityID);
            if (city == null) {
                city = new CityModel();
                city.cityID = matchInfo.cityID;
                city.cityName = matchInfo.cityName;
            }
        }
        if (city == null) {
            city = new CityModel();
        }
        city.cityName_Combine = city.cityName;
        return city;
    }

    /** Whether the device holds filter data of the city. */
    public static boolean isCityDataInDB(int cityId) {
        try {
            ArrayList<HashMap> rows = business().queryList("countHotelHotDataOfCity", HashMap.class, params("cityId", cityId));
            return !rows.isEmpty() && rows.get(0).get("total") != null && Integer.parseInt(rows.get(0).get("total").toString()) > 0;
        } catch (SqliteException e) {
            LogUtil.e("HotelDBUtils", e);
            return false;
        }
    }

    private static ArrayList<FilterSimpleDataModel> query(String sqlName, HashMap<String, Object> params) {
        try {
            return business().queryList(sqlName, FilterSimpleDataModel.class, params);
        } catch (SqliteException e) {
            LogUtil.e("HotelDBUtils", e);
            return new ArrayList<FilterSimpleDataModel>();
        }
    }

    private static ArrayList<FilterSimpleDataModel> hotData(int cityId, int dataType) {
        return query("getHotelHotDataByType", params("cityId", cityId, "dataType", dataType));
    }

    public static ArrayList<FilterSimpleDataModel> getCommercialList(int cityId) {
        return hotData(cityId, 3);
    }

    public static ArrayList<FilterSimpleDataModel> getCantonList(int cityId) {
        return hotData(cityId, 4);
    }

    public static ArrayList<FilterSimpleDataModel> getAirportStationList(int cityId) {
        return hotData(cityId, 8);
    }

    public static ArrayList<FilterSimpleDataModel> getBrandTabList(int cityId) {
        ArrayList<FilterSimpleDataModel> tabs = hotData(cityId, 20);
        for (FilterSimpleDataModel tab : tabs) {
            tab.extension = tab.dataValue;
        }
        return tabs;
    }

    /** The brands of a brand tab, or every brand of the city for the all-brands list. */
    public static ArrayList<FilterSimpleDataModel> getBrandList(boolean isBrandList, int cityId, String tabType, String extension,
            String tabName) {
        if (isBrandList) {
            return hotData(cityId, 2);
        }
        return query("getHotelHotDataByTypeAndValue", params("cityId", cityId, "dataType", 2, "dataValue", tabType));
    }

    /** The brands whose tab is the extension value. */
    public static ArrayList<FilterSimpleDataModel> getBrandListByExtension(int cityId, String extension, String tabName) {
        return query("getHotelHotDataByTypeAndValue", params("cityId", cityId, "dataType", 2, "dataValue", extension));
    }

    public static ArrayList<FilterSimpleDataModel> getMetroLineList(int cityId) {
        return query("getHotelMetroByType", params("cityId", cityId, "dataType", 6));
    }

    public static ArrayList<FilterSimpleDataModel> getMetroStationList(int cityId, String lineId, String lineName) {
        ArrayList<FilterSimpleDataModel> stations = query("getHotelMetroStations", params("cityId", cityId, "lineId", lineId));
        for (FilterSimpleDataModel station : stations) {
            station.extension = lineId;
        }
        return stations;
    }

    /** The choice of a whole metro line ("全线"). */
    public static FilterSimpleDataModel createMetroLineModel(int cityId, int lineId, String lineName) {
        FilterSimpleDataModel line = new FilterSimpleDataModel();
        line.dataID = String.valueOf(lineId);
        line.dataName = "全线";
        line.dataType = "6";
        line.extension = lineName;
        line.cityId = cityId;
        line.setCompareField();
        return line;
    }

    /** The choice of one landmark (a metro station) by its id and name. */
    public static FilterSimpleDataModel getLandmarkModel(int cityId, double landmarkId, String landmarkName) {
        FilterSimpleDataModel landmark = new FilterSimpleDataModel();
        landmark.dataID = String.valueOf((long) landmarkId);
        landmark.dataName = landmarkName;
        landmark.dataType = "6";
        landmark.cityId = cityId;
        landmark.landmarkId = landmarkId;
        landmark.landmarkName = landmarkName;
        landmark.setCompareField();
        return landmark;
    }

    /** The counties and districts under a city, as choices (type -21). */
    public static ArrayList<FilterSimpleDataModel> getUnderJurisdictionList(int cityId) {
        ArrayList<FilterSimpleDataModel> list = query("getHotelDistrictsOfCity", params("cityId", cityId));
        for (FilterSimpleDataModel district : list) {
            district.dataType = "-21";
            district.cityId = cityId;
            district.districtId = Integer.parseInt(district.dataID);
            district.setCompareField();
        }
        return list;
    }

    /** The comment keywords searched before, the latest first (at most 10). */
    public static ArrayList<HotelCommentKeywordInformationModel> getCommentKeywordHistory() {
        try {
            return business().queryList("getHotelCommentKeywords", HotelCommentKeywordInformationModel.class, null);
        } catch (SqliteException e) {
            LogUtil.e("HotelDBUtils", e);
            return new ArrayList<HotelCommentKeywordInformationModel>();
        }
    }

    public static void saveCommentKeyword(HotelCommentKeywordInformationModel model) {
        execute("saveHotelCommentKeyword", params("keyword", model.keyword, "saveTime", System.currentTimeMillis()));
    }

    public static void deleteCommentKeyword(String keyword) {
        execute("deleteHotelCommentKeyword", params("keyword", keyword));
    }

    public static void clearCommentKeywordHistory() {
        execute("clearHotelCommentKeyword", null);
    }

    private static void execute(String sqlName, HashMap<String, Object> params) {
        try {
            business().execute(sqlName, params);
        } catch (SqliteException e) {
            LogUtil.e("HotelDBUtils", e);
        }
    }

    /** Applies the synced hotel city rows; "" when they are all stored, else why not. */
    public static String saveCityDataList(final ArrayList<HotelCityDataSynchronizeModel> cities) {
        return run(new DbTransaction() {
            @Override
            public void execute(SQLiteDatabase db) throws SqliteException {
                int maxVersion = 0;
                for (HotelCityDataSynchronizeModel city : cities) {
                    maxVersion = Math.max(maxVersion, city.dataVersion);
                    business().executeSql(db, city.operateType == OPERATE_DELETE ? "deleteHotelCity" : "insertHotelCity", city);
                }
                saveVersion(db, DataTypeKeys.HOTEL_CITY_DATA, maxVersion);
            }
        });
    }

    /**
     * Applies the synced hot data rows, list by list: the rows for dataFor 4, 8, 1, 64 to 256,
     * 16 and 32, each kept under that category.
     */
    public static String saveHotDataLists(final ArrayList<HotelHotDataSynchronizeModel> dataFor4List,
            final ArrayList<HotelHotDataSynchronizeModel> dataFor8List, final ArrayList<HotelHotDataSynchronizeModel> dataFor1List,
            final ArrayList<HotelHotDataSynchronizeModel> dataFor64To256List, final ArrayList<HotelHotDataSynchronizeModel> dataFor16List,
            final ArrayList<HotelHotDataSynchronizeModel> dataFor32List, final int maxVersion) {
        return run(new DbTransaction() {
            @Override
            public void execute(SQLiteDatabase db) throws SqliteException {
                saveHotData(db, 4, dataFor4List);
                saveHotData(db, 8, dataFor8List);
                saveHotData(db, 1, dataFor1List);
                saveHotData(db, 64, dataFor64To256List);
                saveHotData(db, 16, dataFor16List);
                saveHotData(db, 32, dataFor32List);
                saveVersion(db, DataTypeKeys.HOTEL_BASIC_DATA, maxVersion);
            }
        });
    }

    private static void saveHotData(SQLiteDatabase db, int category, ArrayList<HotelHotDataSynchronizeModel> list) throws SqliteException {
        for (HotelHotDataSynchronizeModel model : list) {
            HashMap<String, Object> row = params("category", category, "cityId", model.cityId, "dataType", model.dataType,
                    "dataId", model.dataId, "dataName", model.dataName, "dataValue", model.dataValue);
            business().executeSql(db, model.operateType == OPERATE_DELETE ? "deleteHotelHotData" : "insertHotelHotData", row);
        }
    }

    /** Applies the synced metro station rows. */
    public static String saveMetroDataList(ArrayList<HotelHotDataSynchronizeModel> list) {
        return saveRows(list, "insertHotelMetro", "deleteHotelMetro", DataTypeKeys.METRO_STATION_DATA);
    }

    /** Applies the synced special offer (business) rows. */
    public static String saveBusinessDataList(ArrayList<HotelHotDataSynchronizeModel> list) {
        return saveRows(list, "insertHotelBusinessData", "deleteHotelBusinessData", DataTypeKeys.SPECIAL_OFFER_DATA);
    }

    private static String saveRows(final ArrayList<HotelHotDataSynchronizeModel> list, final String insert, final String delete,
            final String versionKey) {
        if (list == null) {
            return "";
        }
        return run(new DbTransaction() {
            @Override
            public void execute(SQLiteDatabase db) throws SqliteException {
                int maxVersion = 0;
                for (HotelHotDataSynchronizeModel model : list) {
                    maxVersion = Math.max(maxVersion, model.dataVersion);
                    business().executeSql(db, model.operateType == OPERATE_DELETE ? delete : insert, model);
                }
                saveVersion(db, versionKey, maxVersion);
            }
        });
    }

    /** The data set's version, kept when the sync brought no newer one. */
    private static void saveVersion(SQLiteDatabase db, String versionKey, int maxVersion) throws SqliteException {
        int version = Math.max(maxVersion, Integer.parseInt(AppConfigDb.getDataVersion(versionKey)));
        AppConfigDb.saveDataVersion(db, versionKey, "" + version, "" + version, "0");
    }

    private static String run(DbTransaction transaction) {
        try {
            business().doTransaction(transaction);
            return "";
        } catch (SqliteException e) {
            LogUtil.e("HotelDBUtils", e);
            return String.valueOf(e.getMessage());
        }
    }
}

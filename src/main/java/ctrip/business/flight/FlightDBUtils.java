package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.orm.ModelMapper;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.AirlineModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CraftKindModel;
import ctrip.foundation.util.StringUtil;

import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.flight.model.FlightFullVarItemModel;
import ctrip.business.viewmodel.FocusFlightMessageModel;
import ctrip.business.other.model.OtherAirportCityDataSynchronizeModel;
import ctrip.business.other.model.OtherIntlCityDataSynchronizeModel;
import ctrip.business.other.model.OtherAirlineDataSynchronizeModel;
import ctrip.business.other.model.OtherCraftTypeDataSynchronizeModel;
import ctrip.business.other.model.BaseDataSyncModel;
import ctrip.business.enumclass.BasicOperateTypeEnum;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Iterator;

/**
 * The flight data kept on the device: domestic and international flight cities with their
 * airports (ctripBusiness FlightCity, GlobalFlightCity), airlines (FlightCompany) and aircraft
 * types (CrafType), filled by the flight data syncs; the airline card last used by a passenger
 * (ctripUserInfo PassengerAirlineCard). Cities are looked up by {@code type}: 1 city id, 2 city
 * name, 3 city code, 4 airport code; a city's own row has an empty airport code.
 */
public class FlightDBUtils {
    private static final String[] CITY_QUERIES = {"", "getFlightCityById", "getFlightCityByName", "getFlightCityByCode",
            "getFlightCityByAirport"};

    private static DbManage business() {
        return DbManage.getInstance(DbManage.DBType.ctripBusiness);
    }

    private static DbManage userInfo() {
        return DbManage.getInstance(DbManage.DBType.ctripUserInfo);
    }

    private static HashMap<String, Object> params(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void run(DbManage db, DbTransaction transaction) {
        try {
            db.doTransaction(transaction);
        } catch (SqliteException e) {
            LogUtil.e("FlightDBUtils", e);
        }
    }

    private static ArrayList<HashMap> query(DbManage db, String sqlName, HashMap<String, Object> params) {
        try {
            return db.queryList(sqlName, HashMap.class, params);
        } catch (SqliteException e) {
            LogUtil.e("FlightDBUtils", e);
            return new ArrayList<HashMap>();
        }
    }

    private static String text(HashMap row, String column) {
        return row.get(column) == null ? "" : row.get(column).toString();
    }

    /** the user's unread low-price messages: none, as no table of this build keeps them */
    public static int getLowPriceNoReadCount() {
        return 0;
    }

    /** Applies a batch of the domestic flight city sync (OtherAirportCityDataSynchronizeModel rows). */
    public static void saveFlightCityData(ArrayList dataList) {
        run(business(), new SaveFlightCityDataTransaction(dataList));
    }

    /** Applies a batch of the international flight city sync (OtherIntlCityDataSynchronizeModel rows). */
    public static void saveIntlFlightCityData(ArrayList dataList) {
        run(business(), new SaveIntlFlightCityDataTransaction(dataList));
    }

    /** Applies a batch of the airline sync (OtherAirlineDataSynchronizeModel rows). */
    public static void saveAirlineData(ArrayList dataList) {
        run(business(), new SaveAirlineDataTransaction(dataList));
    }

    /** Applies a batch of the airport strategy sync (BaseDataSyncModel rows). */
    public static void saveAirportStrategyData(ArrayList dataList) {
        run(business(), new SaveAirportStrategyDataTransaction(dataList));
    }

    /** The domestic flight city (or airport) found by type and value, or null. */
    public static CityModel getFlightCityModelByStr(int type, String value) {
        return findCity("", type, value, CityModel.CountryEnum.Domestic);
    }

    /** The international flight city (or airport) found by type and value, or null. */
    public static CityModel getIntlFlightCityModelByStr(int type, String value) {
        return findCity("Global", type, value, CityModel.CountryEnum.Global);
    }

    /** The domestic city, else the international one, or null. */
    public static CityModel getWorldFlightCityModelByStr(int type, String value) {
        CityModel city = getFlightCityModelByStr(type, value);
        return city != null ? city : getIntlFlightCityModelByStr(type, value);
    }

    /** Whether the domestic flight cities hold the value. */
    public static boolean isContainCity(int type, String value) {
        return getFlightCityModelByStr(type, value) != null;
    }

    /**
     * All domestic (or international) flight cities grouped by the first letter of their English
     * name ("#" without one), letters and cities in order; cityName_Combine adds an international
     * city's country.
     */
    public static LinkedHashMap<String, ArrayList<CityModel>> getFlightCitiesByLetter(boolean global) {
        ArrayList<HashMap> rows = query(business(), global ? "getAllGlobalFlightCities" : "getAllFlightCities", params());
        ArrayList<CityModel> cities = cities(rows, global);
        LinkedHashMap<String, ArrayList<CityModel>> byLetter = new LinkedHashMap<String, ArrayList<CityModel>>();
        for (int i = 0; i < rows.size(); i++) {
            String name = text(rows.get(i), "cityEName");
            String letter = name.length() == 0 ? "#" : name.substring(0, 1).toUpperCase();
            if (!byLetter.containsKey(letter)) {
                byLetter.put(letter, new ArrayList<CityModel>());
            }
            byLetter.get(letter).add(cities.get(i));
        }
        return byLetter;
    }

    /** The domestic (or international) cities and airports whose name, English name or airport name holds the keyword, or whose city or airport code it is. */
    public static ArrayList<CityModel> searchFlightCities(String keyword, boolean global) {
        String word = keyword == null ? "" : keyword.trim();
        if (word.length() == 0) {
            return new ArrayList<CityModel>();
        }
        return cities(query(business(), global ? "searchGlobalFlightCities" : "searchFlightCities",
                params("like", "%" + word + "%", "code", word.toUpperCase())), global);
    }

    private static ArrayList<CityModel> cities(ArrayList<HashMap> rows, boolean global) {
        ArrayList<CityModel> cities = new ArrayList<CityModel>();
        for (HashMap row : rows) {
            CityModel city = city(row, global ? CityModel.CountryEnum.Global : CityModel.CountryEnum.Domestic);
            city.cityName_Combine = global && text(row, "countryName").length() > 0
                    ? city.cityName + "，" + text(row, "countryName") : city.cityName;
            cities.add(city);
        }
        return cities;
    }

    private static CityModel city(HashMap row, CityModel.CountryEnum country) {
        CityModel city = new CityModel();
        city.cityID = StringUtil.toInt(text(row, "cityID"));
        city.cityCode = text(row, "cityCode");
        city.cityName = text(row, "cityName");
        city.airportCode = text(row, "airportCode");
        city.airportName = text(row, "airportName");
        city.displayNameForFlight = city.airportName.length() > 0 ? city.airportName : city.cityName;
        city.countryEnum = country;
        return city;
    }

    private static CityModel findCity(String table, int type, String value, CityModel.CountryEnum country) {
        if (type < 1 || type >= CITY_QUERIES.length || StringUtil.isEmpty(value)) {
            return null;
        }
        ArrayList<HashMap> rows = query(business(), table.length() == 0 ? CITY_QUERIES[type]
                : CITY_QUERIES[type].replace("Flight", table + "Flight"), params("value", value.trim()));
        if (rows.isEmpty()) {
            return null;
        }
        return city(rows.get(0), country);
    }

    /** The airline with the two-letter code, or null. */
    public static AirlineModel getAirlineNameByCode(String airlineCode) {
        ArrayList<HashMap> rows = query(business(), "getFlightCompanyByCode", params("airlineCode", airlineCode));
        if (rows.isEmpty()) {
            return null;
        }
        AirlineModel airline = new AirlineModel();
        airline.airlineCode = text(rows.get(0), "airlineCode");
        airline.airlineName = text(rows.get(0), "airlineName");
        airline.airlineNameShort = text(rows.get(0), "airlineNameShort");
        return airline;
    }

    /** The aircraft type with the code, or null. */
    public static CraftKindModel getCraftKindModel(String craftType) {
        ArrayList<HashMap> rows = query(business(), "getCrafTypeByCode", params("craftType", craftType));
        if (rows.isEmpty()) {
            return null;
        }
        HashMap row = rows.get(0);
        CraftKindModel craft = new CraftKindModel();
        craft.setCraftType(text(row, "craftType"));
        craft.setCraftName(text(row, "craftName"));
        craft.setCraftKind(StringUtil.toInt(text(row, "craftKind")));
        craft.setWidthLevel(text(row, "widthLevel"));
        craft.setMinSeats(text(row, "minSeats"));
        craft.setMaxSeats(text(row, "maxSeats"));
        return craft;
    }

    /** The booking window in months the data sync delivered: type 1 domestic, 2 international ("" if none). */
    public static String getSearchDate(int type) {
        String value = AppConfigDb.getSystemParamValue(type == 1 ? "FlightSearchDate" : "IntlFlightSearchDate");
        return value == null ? "" : value;
    }

    /** Keeps the airline card the passenger used, for the next booking. */
    public static void savePassengerAirlineCard(int inforID, String cardType, String cardName, String cardNumber) {
        try {
            userInfo().execute("savePassengerAirlineCard", params("inforID", inforID, "cardType", cardType,
                    "cardName", cardName, "cardNumber", cardNumber));
        } catch (SqliteException e) {
            LogUtil.e("FlightDBUtils", e);
        }
    }

    /** The passenger's saved airline card (cardType, cardName, cardNumber), or null. */
    public static HashMap<String, Object> getPassengerAirlineCard(int inforID) {
        ArrayList<HashMap> rows = query(userInfo(), "getPassengerAirlineCard", params("inforID", inforID));
        return rows.isEmpty() ? null : (HashMap<String, Object>) rows.get(0);
    }

    /** The routes the user follows for their lowest fares (one row each: taskId, departCityCode, arriveCityCode). */
    public static ArrayList<HashMap> getAttentionAirLineList() {
        return query(userInfo(), "getAttentionAirLineList", params("userId", BusinessController.getAttribute(CacheKeyEnum.user_id)));
    }

    /** The messages pushed about a followed flight, newest first. */
    public static ArrayList<FocusFlightMessageModel> focusMessageListGetAllListByFocusFlight(FocusFlightModel focusFlight) {
        ArrayList<FocusFlightMessageModel> messages = new ArrayList<FocusFlightMessageModel>();
        if (focusFlight == null || focusFlight.flightVarModel == null || focusFlight.getFouceDate() == null) {
            return messages;
        }
        for (HashMap row : query(userInfo(), "focusMessageListGetAllListByFocusFlight", params("flightNo", focusFlight.flightVarModel.flightNo,
                "departAirportCode", focusFlight.flightVarModel.departAirportCode, "arriveAirportCode", focusFlight.flightVarModel.arriveAirportCode,
                "focus_date", DateUtil.formatCalendar(focusFlight.getFouceDate(), 6)))) {
            FocusFlightMessageModel message = new FocusFlightMessageModel();
            message.message = text(row, "message");
            message.updateTime = text(row, "update_time");
            message.isRead = "1".equals(text(row, "isRead"));
            messages.add(message);
        }
        return messages;
    }

    /** Marks the messages of a followed flight read. */
    public static void focusMessageListUpdatetoRead(FocusFlightModel focusFlight) {
        if (focusFlight != null && focusFlight.flightVarModel != null && focusFlight.getFouceDate() != null) {
            run(userInfo(), new FocusMessagesReadTransaction(focusFlight));
        }
    }

    /** Keeps a flight the user follows on the show board. */
    public static void addFocusFlight(FocusFlightModel focusFlight) throws SqliteException {
        userInfo().doTransaction(new AddFocusFlightTransaction(focusFlight));
    }

    /** Keeps the status last fetched of a followed flight. */
    public static void updateFocusFlight(FocusFlightModel focusFlight) {
        run(userInfo(), new UpdateFocusFlightTransaction(focusFlight));
    }

    /** Forgets a followed flight. */
    public static void removeFocusFlight(FocusFlightModel focusFlight) throws SqliteException {
        userInfo().doTransaction(new RemoveFocusFlightTransaction(focusFlight.flightVarModel.flightNo, DateUtil.formatCalendar(focusFlight.getFouceDate(), 6),
                focusFlight.flightVarModel.departAirportCode, focusFlight.flightVarModel.arriveAirportCode));
    }

    /** The flights the user follows, by day and departure. */
    public static ArrayList<FocusFlightModel> getAllFocusFlights() {
        ArrayList<FocusFlightModel> flights = new ArrayList<FocusFlightModel>();
        for (HashMap row : query(userInfo(), "getAllFocusFlights", null)) {
            FocusFlightModel flight = new FocusFlightModel();
            flight.flightVarModel.flightNo = text(row, "flight_no");
            flight.flightVarModel.airlineName = text(row, "airlineName");
            flight.flightVarModel.departAirportCode = text(row, "depart_airport_code");
            flight.flightVarModel.arriveAirportCode = text(row, "arrive_airport_code");
            flight.flightVarModel.planDepartDate = text(row, "planDepartDate");
            flight.flightVarModel.planArriveDate = text(row, "planArriveDate");
            flight.flightVarModel.punctualityRate = text(row, "punctualityRate");
            flight.flightVarModel.statusRemark = text(row, "statusRemark");
            flight.flightVarExModel.boardingGate = text(row, "boardingGate");
            flight.attendDate = text(row, "date");
            flight.setFouceDate(DateUtil.getCalendarByDateStr(flight.attendDate));
            if (text(row, "update_date").length() > 0) {
                flight.setLastUpdateDate(DateUtil.getCalendarByDateStr(text(row, "update_date")));
            }
            flights.add(flight);
        }
        return flights;
    }

    /**
     * Applies one batch of domestic flight city sync rows to the business database, then saves the new
     * data version.
     */
    static final class SaveFlightCityDataTransaction
    implements DbTransaction {
        final ArrayList dataList;

        SaveFlightCityDataTransaction(ArrayList dataList) {
            this.dataList = dataList;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            OtherAirportCityDataSynchronizeModel otherAirportCityDataSynchronizeModel;
            // Starts from the stored version, so an empty list writes the same version back unchanged.
            int version = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.FLIGHT_DOMESTIC_CITY));
            int size = this.dataList.size();
            // operateType: 4 update, 1 insert, 2 delete; the highest data version seen is stored afterwards
            for (int i = 0; i < size; ++i) {
                otherAirportCityDataSynchronizeModel = (OtherAirportCityDataSynchronizeModel)this.dataList.get(i);
                // The version is raised before the type check, so a row with an unknown operateType
                // still advances it even though it is skipped.
                if (version < otherAirportCityDataSynchronizeModel.dataVersion) {
                    version = otherAirportCityDataSynchronizeModel.dataVersion;
                }
                Map<String, Object> map = ModelMapper.toMap(otherAirportCityDataSynchronizeModel);
                if (otherAirportCityDataSynchronizeModel.operateType == 4) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateTableFlightCity", map);
                    continue;
                }
                if (otherAirportCityDataSynchronizeModel.operateType == 1) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertTableFlightCity", map);
                    continue;
                }
                if (otherAirportCityDataSynchronizeModel.operateType != 2) continue;
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteTableFlightCity", map);
            }
            // This is reached only after every row ran; if a statement throws, the stored version is
            // left as it was.
            AppConfigDb.saveDataVersion(database, DataTypeKeys.FLIGHT_DOMESTIC_CITY, "" + version, "" + version, "0");
        }
    }

    /**
     * Removes the followed airlines and their details for several tasks at once. taskIdList must be
     * non-null.
     */
    static final class DeleteAttentionAirLinesTransaction
    implements DbTransaction {
        final ArrayList taskIdList;

        DeleteAttentionAirLinesTransaction(ArrayList taskIdList) {
            this.taskIdList = taskIdList;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            Map<String, Object> map = new HashMap<>();
            // comma-separated list of task ids
            String taskIds = "";
            if (this.taskIdList.size() > 0) {
                Iterator iterator = this.taskIdList.iterator();
                while (iterator.hasNext()) {
                    // Each element is cast to Integer, so any other element type throws
                    // ClassCastException.
                    taskIds = taskIds + (Integer)iterator.next() + ",";
                }
                if (taskIds.endsWith(",")) {
                    taskIds = taskIds.substring(0, taskIds.length() - 1);
                }
            }
            map.put("taskIds", taskIds);
            map.put("userId", BusinessController.getAttribute(CacheKeyEnum.user_id));
            DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "deleteAttentionAirLineByTaskIDs", map);
            DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "deleteAttentionAirLineDetailByTaskIDs", map);
        }
    }

    /**
     * Adds a focus flight. focusFlight must be non-null because it is dereferenced directly.
     */
    static final class AddFocusFlightTransaction
    implements DbTransaction {
        final FocusFlightModel focusFlight;

        AddFocusFlightTransaction(FocusFlightModel focusFlight) {
            this.focusFlight = focusFlight;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            Map<String, Object> map = ModelMapper.toMap(this.focusFlight.flightVarModel);
            // The date uses format 6 and update_date uses format 1, so the two are stored differently.
            map.put("date", DateUtil.formatCalendar(this.focusFlight.getFouceDate(), 6));
            map.put("update_date", DateUtil.formatCalendar(this.focusFlight.getLastUpdateDate(), 1));
            // boardingGate is put only when the extra model exists. Otherwise no such key reaches the
            // statement.
            if (this.focusFlight.flightVarExModel != null) {
                map.put("boardingGate", this.focusFlight.flightVarExModel.boardingGate);
            }
            DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "addFocusFlights", map);
        }
    }

    /**
     * Updates a stored focus flight. A null focusFlight writes nothing.
     */
    static final class UpdateFocusFlightTransaction
    implements DbTransaction {
        final FocusFlightModel focusFlight;

        UpdateFocusFlightTransaction(FocusFlightModel focusFlight) {
            this.focusFlight = focusFlight;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            if (this.focusFlight != null) {
                FlightFullVarItemModel flightFullVarItemModel = this.focusFlight.flightVarModel;
                Map<String, Object> map = new HashMap<>();
                // When flightVarModel is null, the map holds only boardingGate (if present),
                // update_date and date.
                if (flightFullVarItemModel != null) {
                    map = ModelMapper.toMap(flightFullVarItemModel);
                }
                if (this.focusFlight.flightVarExModel != null) {
                    map.put("boardingGate", this.focusFlight.flightVarExModel.boardingGate);
                }
                // The dates are put after the model map, so they replace any same-named model values.
                map.put("update_date", DateUtil.formatCalendar(this.focusFlight.getLastUpdateDate(), 1));
                map.put("date", DateUtil.formatCalendar(this.focusFlight.getFouceDate(), 6));
                DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "updateFlights", map);
            }
        }
    }

    /**
     * Deletes a focus flight matched by flight number, date and both airport codes.
     */
    static final class RemoveFocusFlightTransaction
    implements DbTransaction {
        final String flightNo;
        final String date;
        final String departAirportCode;
        final String arriveAirportCode;

        RemoveFocusFlightTransaction(String flightNo, String date, String departAirportCode, String arriveAirportCode) {
            this.flightNo = flightNo;
            this.date = date;
            this.departAirportCode = departAirportCode;
            this.arriveAirportCode = arriveAirportCode;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            Map<String, Object> map = new HashMap<>();
            map.put("flight_no", this.flightNo);
            // The date string is passed as given. It is not formatted here, unlike the dates built
            // from FocusFlightModel elsewhere.
            map.put("date", this.date);
            map.put("depart_airport_code", this.departAirportCode);
            map.put("arrive_airport_code", this.arriveAirportCode);
            DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "removeFocusFlights", map);
        }
    }

    /**
     * Inserts focus flight messages one row at a time. A null or empty list writes nothing.
     */
    static final class InsertFocusMessagesTransaction
    implements DbTransaction {
        final ArrayList messageList;

        InsertFocusMessagesTransaction(ArrayList messageList) {
            this.messageList = messageList;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            if (this.messageList != null && this.messageList.size() > 0) {
                FocusFlightMessageModel focusFlightMessageModel;
                int size = this.messageList.size();
                for (int i = 0; i < size; ++i) {
                    focusFlightMessageModel = (FocusFlightMessageModel)this.messageList.get(i);
                    Map<String, Object> map = ModelMapper.toMap(focusFlightMessageModel);
                    // The boolean is stored as 1 or 0, replacing whatever toMap put under isRead.
                    if (focusFlightMessageModel.isRead) {
                        map.put("isRead", 1);
                    } else {
                        map.put("isRead", 0);
                    }
                    DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "focusMessageListInsertList", map);
                }
            }
        }
    }

    /**
     * Deletes all expired focus messages. No parameter map is passed.
     */
    static final class DeleteExpiredFocusMessagesTransaction
    implements DbTransaction {
        DeleteExpiredFocusMessagesTransaction() {
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "focusMessageListDeleteAllExpierRecord", null);
        }
    }

    /**
     * Marks the messages for one focus flight as read.
     */
    static final class FocusMessagesReadTransaction
    implements DbTransaction {
        final FocusFlightModel focusFlight;

        FocusMessagesReadTransaction(FocusFlightModel focusFlight) {
            this.focusFlight = focusFlight;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            Map<String, Object> map = ModelMapper.toMap(this.focusFlight.flightVarModel);
            // Uses date format 6, the same format the message insert uses for focus_date.
            map.put("focus_date", DateUtil.formatCalendar(this.focusFlight.getFouceDate(), 6));
            map.put("isRead", 1);
            DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "focusMessageListUpdatetoRead", map);
        }
    }

    /**
     * Marks every focus message as read. The map holds only isRead, with no user or flight key.
     */
    static final class AllFocusMessagesReadTransaction
    implements DbTransaction {
        AllFocusMessagesReadTransaction() {
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            Map<String, Object> map = new HashMap<>();
            map.put("isRead", 1);
            DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "focusMessageListUpdateAlltoRead", map);
        }
    }

    /**
     * Applies one batch of international flight city sync rows, then saves the new data version.
     */
    static final class SaveIntlFlightCityDataTransaction
    implements DbTransaction {
        final ArrayList dataList;

        SaveIntlFlightCityDataTransaction(ArrayList dataList) {
            this.dataList = dataList;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            OtherIntlCityDataSynchronizeModel otherIntlCityDataSynchronizeModel;
            // Starts from the stored version, so an empty list writes the same version back unchanged.
            int version = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.FLIGHT_INTERNATIONAL_CITY));
            int size = this.dataList.size();
            // operateType: 4 update, 1 insert, 2 delete; the highest data version seen is stored afterwards
            for (int i = 0; i < size; ++i) {
                otherIntlCityDataSynchronizeModel = (OtherIntlCityDataSynchronizeModel)this.dataList.get(i);
                // The version is raised before the type check, so rows with an unknown operateType
                // still advance it although nothing is written for them.
                if (version < otherIntlCityDataSynchronizeModel.dataVersion) {
                    version = otherIntlCityDataSynchronizeModel.dataVersion;
                }
                Map<String, Object> map = ModelMapper.toMap(otherIntlCityDataSynchronizeModel);
                if (otherIntlCityDataSynchronizeModel.operateType == 4) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateTableGlobalFlightCity", map);
                    continue;
                }
                if (otherIntlCityDataSynchronizeModel.operateType == 1) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertTableGlobalFlightCity", map);
                    continue;
                }
                if (otherIntlCityDataSynchronizeModel.operateType != 2) continue;
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteTableGlobalFlightCity", map);
            }
            // Reached only after all rows ran; a throwing statement leaves the stored version
            // untouched.
            AppConfigDb.saveDataVersion(database, DataTypeKeys.FLIGHT_INTERNATIONAL_CITY, "" + version, "" + version, "0");
        }
    }

    /**
     * Applies one batch of airline sync rows, then saves the new data version.
     */
    static final class SaveAirlineDataTransaction
    implements DbTransaction {
        final ArrayList dataList;

        SaveAirlineDataTransaction(ArrayList dataList) {
            this.dataList = dataList;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            OtherAirlineDataSynchronizeModel otherAirlineDataSynchronizeModel;
            // Starts from the stored version, so an empty list writes the same version back unchanged.
            int version = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.AIRLINE));
            int size = this.dataList.size();
            // operateType: 4 update, 1 insert, 2 delete; the highest data version seen is stored afterwards
            for (int i = 0; i < size; ++i) {
                otherAirlineDataSynchronizeModel = (OtherAirlineDataSynchronizeModel)this.dataList.get(i);
                // The version is raised before the type check, so skipped rows with an unknown
                // operateType still advance it.
                if (version < otherAirlineDataSynchronizeModel.dataVersion) {
                    version = otherAirlineDataSynchronizeModel.dataVersion;
                }
                Map<String, Object> map = ModelMapper.toMap(otherAirlineDataSynchronizeModel);
                if (otherAirlineDataSynchronizeModel.operateType == 4) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateTableFlightCompany", map);
                    continue;
                }
                if (otherAirlineDataSynchronizeModel.operateType == 1) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertTableFlightCompany", map);
                    continue;
                }
                if (otherAirlineDataSynchronizeModel.operateType != 2) continue;
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteTableFlightCompany", map);
            }
            // Reached only after every row succeeded; if a statement throws, the stored airline
            // version stays as it was.
            AppConfigDb.saveDataVersion(database, DataTypeKeys.AIRLINE, "" + version, "" + version, "0");
        }
    }

    /**
     * Applies one batch of craft type sync rows, then saves the new data version.
     */
    static final class SaveCraftTypeDataTransaction
    implements DbTransaction {
        final ArrayList dataList;

        SaveCraftTypeDataTransaction(ArrayList dataList) {
            this.dataList = dataList;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            OtherCraftTypeDataSynchronizeModel otherCraftTypeDataSynchronizeModel;
            // Starts from the stored version, so an empty list writes the same version back unchanged.
            int version = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.CRAFT_TYPE));
            int size = this.dataList.size();
            // operateType: 4 update, 1 insert, 2 delete; the highest data version seen is stored afterwards
            for (int i = 0; i < size; ++i) {
                otherCraftTypeDataSynchronizeModel = (OtherCraftTypeDataSynchronizeModel)this.dataList.get(i);
                // The version is raised before the type check, so unknown operateType rows still
                // advance it although they are skipped.
                if (version < otherCraftTypeDataSynchronizeModel.dataVersion) {
                    version = otherCraftTypeDataSynchronizeModel.dataVersion;
                }
                Map<String, Object> map = ModelMapper.toMap(otherCraftTypeDataSynchronizeModel);
                if (otherCraftTypeDataSynchronizeModel.operateType == 4) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateTableCrafType", map);
                    continue;
                }
                if (otherCraftTypeDataSynchronizeModel.operateType == 1) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertTableCrafType", map);
                    continue;
                }
                if (otherCraftTypeDataSynchronizeModel.operateType != 2) continue;
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteTableCrafType", map);
            }
            // Reached only after all rows ran; a throwing statement leaves the stored version
            // untouched.
            AppConfigDb.saveDataVersion(database, DataTypeKeys.CRAFT_TYPE, "" + version, "" + version, "0");
        }
    }

    /**
     * Applies airport strategy sync rows. The version and operate type come from
     * baseDataActionInfoModel, so it must be non-null on every row.
     */
    static final class SaveAirportStrategyDataTransaction
    implements DbTransaction {
        final ArrayList dataList;

        SaveAirportStrategyDataTransaction(ArrayList dataList) {
            this.dataList = dataList;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            BaseDataSyncModel baseDataSyncModel;
            // Starts from the stored version, so an empty list writes it back unchanged.
            int version = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.AIRPORT_STRATEGY));
            int size = this.dataList.size();
            for (int i = 0; i < size; ++i) {
                baseDataSyncModel = (BaseDataSyncModel)this.dataList.get(i);
                if (version < baseDataSyncModel.baseDataActionInfoModel.dataVersion) {
                    version = baseDataSyncModel.baseDataActionInfoModel.dataVersion;
                }
                // one row built from the model and its action and region parts
                Map<String, Object> map = ModelMapper.toMap(baseDataSyncModel);
                // putAll overwrites existing keys, so a field name shared across the parts takes the
                // region value, then the action value, then the base value.
                map.putAll(ModelMapper.toMap(baseDataSyncModel.baseDataActionInfoModel));
                map.putAll(ModelMapper.toMap(baseDataSyncModel.baseDataRegionInfoModel));
                if (baseDataSyncModel.baseDataActionInfoModel.operateType == BasicOperateTypeEnum.Update) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateAirportStrategy", map);
                    continue;
                }
                if (baseDataSyncModel.baseDataActionInfoModel.operateType == BasicOperateTypeEnum.Add) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertAirportStrategy", map);
                    continue;
                }
                // Any operate type other than Update, Add or Delete is skipped, but it has still
                // raised the version.
                if (baseDataSyncModel.baseDataActionInfoModel.operateType != BasicOperateTypeEnum.Delete) continue;
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteAirportStrategy", map);
            }
            AppConfigDb.saveDataVersion(database, DataTypeKeys.AIRPORT_STRATEGY, "" + version, "" + version, "0");
        }
    }

    /**
     * Marks all low-price messages of the current user as read. userId is the only key passed.
     */
    static final class LowPriceMessagesReadTransaction
    implements DbTransaction {
        LowPriceMessagesReadTransaction() {
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", BusinessController.getAttribute(CacheKeyEnum.user_id));
            DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "updateLowPriceAllMsgIsRead", map);
        }
    }

    /**
     * Removes one task's followed airline and its detail rows for the current user.
     */
    static final class DeleteAttentionAirLineTransaction
    implements DbTransaction {
        final int taskId;

        DeleteAttentionAirLineTransaction(int taskId) {
            this.taskId = taskId;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException {
            Map<String, Object> map = new HashMap<>();
            map.put("taskId", this.taskId);
            map.put("userId", BusinessController.getAttribute(CacheKeyEnum.user_id));
            DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "deleteAttentionAirLineByTaskID", map);
            // Both statements read the same map, so they match the same taskId and userId.
            DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "deleteAttentionAirLineDetailByTaskID", map);
        }
    }
}

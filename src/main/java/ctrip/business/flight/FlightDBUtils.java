package ctrip.business.flight;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.AirlineModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CraftKindModel;
import ctrip.foundation.util.StringUtil;

import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.viewmodel.FocusFlightMessageModel;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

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

    /** Applies a batch of the domestic flight city sync (OtherAirportCityDataSynchronizeModel rows). */
    /** the user's unread low-price messages: none, as no table of this build keeps them */
    public static int getLowPriceNoReadCount() {
        return 0;
    }

    public static void saveFlightCityData(ArrayList dataList) {
        run(business(), new FlightDBUtils$1(dataList));
    }

    /** Applies a batch of the international flight city sync (OtherIntlCityDataSynchronizeModel rows). */
    public static void saveIntlFlightCityData(ArrayList dataList) {
        run(business(), new FlightDBUtils$12(dataList));
    }

    /** Applies a batch of the airline sync (OtherAirlineDataSynchronizeModel rows). */
    public static void saveAirlineData(ArrayList dataList) {
        run(business(), new FlightDBUtils$13(dataList));
    }

    /** Applies a batch of the airport strategy sync (BaseDataSyncModel rows). */
    public static void saveAirportStrategyData(ArrayList dataList) {
        run(business(), new FlightDBUtils$15(dataList));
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
            run(userInfo(), new FlightDBUtils$10(focusFlight));
        }
    }

    /** Keeps a flight the user follows on the show board. */
    public static void addFocusFlight(FocusFlightModel focusFlight) throws SqliteException {
        userInfo().doTransaction(new FlightDBUtils$3(focusFlight));
    }

    /** Keeps the status last fetched of a followed flight. */
    public static void updateFocusFlight(FocusFlightModel focusFlight) {
        run(userInfo(), new FlightDBUtils$4(focusFlight));
    }

    /** Forgets a followed flight. */
    public static void removeFocusFlight(FocusFlightModel focusFlight) throws SqliteException {
        userInfo().doTransaction(new FlightDBUtils$5(focusFlight.flightVarModel.flightNo, DateUtil.formatCalendar(focusFlight.getFouceDate(), 6),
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
}

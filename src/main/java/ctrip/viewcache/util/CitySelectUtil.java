package ctrip.viewcache.util;

import ctrip.business.database.AppConfigDb;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rows of the flight city lists: a city type of 4117 lists the international cities, the
 * other types (4113-4116, 4132, 4133) the domestic ones. A list is the hot cities under a "热门城市"
 * title, then the cities by the first letter of their English name under a title of that letter;
 * title rows have cityID -1. The last three cities picked of each kind are kept as history.
 */
public class CitySelectUtil {
    private static final String RECORD_USER = "Ctrip&NonMember%Record";
    private static final String RECORD_BEAN = "FlightCitySelect";
    private static final String[] HOT_DOMESTIC = {"BJS", "SHA", "CAN", "SZX", "CTU", "HGH", "XMN", "CKG", "KMG", "WUH", "XIY", "NKG"};
    private static final String[] HOT_GLOBAL = {"HKG", "TPE", "SEL", "TYO", "BKK", "SIN", "NYC", "LON", "PAR"};
    private static final int HISTORY_SIZE = 3;

    private static CitySelectUtil instance;

    private final ArrayList<CityModelForCityList> domesticRows = new ArrayList<CityModelForCityList>();
    private final ArrayList<CityModelForCityList> globalRows = new ArrayList<CityModelForCityList>();
    private final ArrayList<String> domesticIndex = new ArrayList<String>();
    private final ArrayList<String> globalIndex = new ArrayList<String>();
    private final ArrayList<Integer> domesticPositions = new ArrayList<Integer>();
    private final ArrayList<Integer> globalPositions = new ArrayList<Integer>();

    public static synchronized CitySelectUtil getInstance() {
        if (instance == null) {
            instance = new CitySelectUtil();
        }
        return instance;
    }

    private static boolean isGlobal(int cityType) {
        return cityType == 4117;
    }

    private static CityModelForCityList title(String name) {
        CityModelForCityList row = new CityModelForCityList();
        row.cityModel.cityID = -1;
        row.cityModel.cityName = name;
        row.cityModel.cityName_Combine = name;
        return row;
    }

    private static CityModelForCityList row(CityModel city) {
        CityModelForCityList row = new CityModelForCityList();
        row.cityModel = city;
        return row;
    }

    /** Builds the rows of a kind from the flight cities on the device, once they are there. */
    private synchronized void load(boolean global) {
        ArrayList<CityModelForCityList> rows = global ? globalRows : domesticRows;
        if (!rows.isEmpty()) {
            return;
        }
        ArrayList<String> index = global ? globalIndex : domesticIndex;
        ArrayList<Integer> positions = global ? globalPositions : domesticPositions;
        LinkedHashMap<String, ArrayList<CityModel>> byLetter = FlightDBUtils.getFlightCitiesByLetter(global);
        if (byLetter.isEmpty()) {
            return;
        }
        ArrayList<CityModelForCityList> hot = new ArrayList<CityModelForCityList>();
        for (String code : global ? HOT_GLOBAL : HOT_DOMESTIC) {
            for (ArrayList<CityModel> cities : byLetter.values()) {
                for (CityModel city : cities) {
                    if (code.equals(city.cityCode)) {
                        hot.add(row(city.clone()));
                    }
                }
            }
        }
        if (!hot.isEmpty()) {
            index.add("热门");
            positions.add(rows.size());
            rows.add(title("热门城市"));
            rows.addAll(hot);
        }
        for (Map.Entry<String, ArrayList<CityModel>> letter : byLetter.entrySet()) {
            index.add(letter.getKey());
            positions.add(rows.size());
            rows.add(title(letter.getKey()));
            for (CityModel city : letter.getValue()) {
                rows.add(row(city));
            }
        }
    }

    /** The rows of the list of the type (a copy the page may change). */
    public ArrayList<CityModelForCityList> getCityList(int cityType) {
        load(isGlobal(cityType));
        return new ArrayList<CityModelForCityList>(isGlobal(cityType) ? globalRows : domesticRows);
    }

    /** The index letters of the list of the type ("热门" first). */
    public ArrayList<String> getIndexList(int cityType) {
        load(isGlobal(cityType));
        return new ArrayList<String>(isGlobal(cityType) ? globalIndex : domesticIndex);
    }

    /** The row of the section's title in the list of the type (0 past the last section). */
    public int getPosition(int cityType, int section) {
        load(isGlobal(cityType));
        ArrayList<Integer> positions = isGlobal(cityType) ? globalPositions : domesticPositions;
        return section >= 0 && section < positions.size() ? positions.get(section) : 0;
    }

    /** The cities picked last of the kind under a "历史选择" title, or an empty list. */
    public ArrayList<CityModelForCityList> getHistoryCityList(int cityType) {
        ArrayList<CityModelForCityList> rows = new ArrayList<CityModelForCityList>();
        for (CityModel city : history(isGlobal(cityType))) {
            rows.add(row(city));
        }
        if (!rows.isEmpty()) {
            rows.add(0, title("历史选择"));
        }
        return rows;
    }

    /** Puts the city first in the history of its kind. */
    public void saveHistoryCity(int cityType, CityModel city) {
        if (city == null || city.cityID <= 0) {
            return;
        }
        ArrayList<CityModel> cities = history(isGlobal(cityType));
        for (int i = cities.size() - 1; i >= 0; i--) {
            if (cities.get(i).cityID == city.cityID) {
                cities.remove(i);
            }
        }
        cities.add(0, city);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < cities.size() && i < HISTORY_SIZE; i++) {
            CityModel c = cities.get(i);
            text.append(i == 0 ? "" : ";").append(c.cityID).append("|").append(c.cityCode).append("|").append(c.cityName)
                    .append("|").append(c.cityName_Combine);
        }
        AppConfigDb.setItem(RECORD_USER, RECORD_BEAN, isGlobal(cityType) ? "global" : "domestic", text.toString());
    }

    private static ArrayList<CityModel> history(boolean global) {
        ArrayList<CityModel> cities = new ArrayList<CityModel>();
        UserSelectRecord record = AppConfigDb.getItem(RECORD_USER, RECORD_BEAN, global ? "global" : "domestic");
        if (record == null || StringUtil.isEmpty(record.getItem_value())) {
            return cities;
        }
        for (String entry : record.getItem_value().split(";")) {
            String[] f = entry.split("\\|", -1);
            if (f.length < 4) {
                continue;
            }
            CityModel city = new CityModel();
            city.cityID = StringUtil.toInt(f[0]);
            city.cityCode = f[1];
            city.cityName = f[2];
            city.cityName_Combine = f[3];
            city.countryEnum = global ? CityModel.CountryEnum.Global : CityModel.CountryEnum.Domestic;
            cities.add(city);
        }
        return cities;
    }
}

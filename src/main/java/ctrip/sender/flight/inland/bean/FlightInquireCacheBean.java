/*
 * Holds the flight search form's choices, hands them to the domestic or international outbound
 * list, and keeps the last choices between searches. Each saveLast… method writes one value as
 * text through AppConfigDb, and getAllRecordData reads every key back and turns it into the type
 * the form uses. Cities are stored as six '|'-separated fields, and cabin classes as their
 * positions in the two lists built by the constructor. So the order of those lists must stay the
 * same between a save and a later read. The saves do not depend on each other and may be called in
 * any order.
 */
package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.database.AppConfigDb;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.model.LowestPriceModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.sender.flight.global.bean.IntFlightListGoCacheBean;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The flight search form: route, dates (yyyyMMdd), one-way or round trip, cabin class and the
 * international passenger type. The last choices are kept as non-member records and read back
 * by getAllRecordData (keys lastDepartCity, lastArriveCity (CityModel), lastDepartDate,
 * lastReturnDate, lastTripType (String), lastFilterClassSimpleIndex, lastIntFilterClassSimpleIndex
 * (Integer), lastIntlPassengerType (BasicPassengerTypeEnum)).
 */
public class FlightInquireCacheBean extends BaseCacheBean {
    /**
     * Every save and read goes through this one user and bean pair, so records are shared by all
     * instances rather than tied to a member.
     */
    private static final String RECORD_USER = "Ctrip&NonMember%Record";
    private static final String RECORD_BEAN = "FlightInquireCacheBean";

    /**
     * The city is wrapped in cityModel; saveViewData hands the list pages clones of it, never the
     * wrapper.
     */
    public CityModelForCityList departCity = new CityModelForCityList();
    public CityModelForCityList arriveCity = new CityModelForCityList();
    public String departDate = "";
    public String returnDate = "";
    public TripTypeEnum tripType = TripTypeEnum.OW;
    /**
     * After construction this points at an element of flightClassList, and saveViewData passes
     * that same object on to the list bean.
     */
    public FlightFilterSimpleDataModel filterClassSimpleModel = new FlightFilterSimpleDataModel();
    public FlightFilterSimpleDataModel intFilterClassSimpleModel = new FlightFilterSimpleDataModel();
    public BasicPassengerTypeEnum intlPassengerType = BasicPassengerTypeEnum.Adult;
    /** the cabin classes of the domestic and the international search */
    public ArrayList<FlightFilterSimpleDataModel> flightClassList = new ArrayList<FlightFilterSimpleDataModel>();
    public ArrayList<FlightFilterSimpleDataModel> intFlightClassList = new ArrayList<FlightFilterSimpleDataModel>();
    public String promiseImageUrl = "";
    public String promiseDetailImageUrl = "";
    public ArrayList<LowestPriceModel> lowestPriceList = new ArrayList<LowestPriceModel>();

    /**
     * Index 0 is the default in both lists: the domestic entry with the empty code, and the
     * international "Y". Recorded indices refer to these positions, so inserting or reordering
     * entries changes what an older record means.
     */
    public FlightInquireCacheBean() {
        flightClassList.add(new FlightFilterSimpleDataModel("不限舱位", ""));
        flightClassList.add(new FlightFilterSimpleDataModel("经济舱", "Y"));
        flightClassList.add(new FlightFilterSimpleDataModel("公务舱/头等舱", "CF"));
        intFlightClassList.add(new FlightFilterSimpleDataModel("经济舱", "Y"));
        intFlightClassList.add(new FlightFilterSimpleDataModel("公务舱", "C"));
        intFlightClassList.add(new FlightFilterSimpleDataModel("头等舱", "F"));
        filterClassSimpleModel = flightClassList.get(0);
        intFilterClassSimpleModel = intFlightClassList.get(0);
    }

    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        // Both the page key and the target type must match; any other pair copies nothing. Only
        // the domestic branch copies the dates and the cabin class.
        if (PageTagConstant.flightInquire_flightListGo_flightInquireToListGo.equals(cacheBeanKey)
                && toCacheBean instanceof FlightListGoCacheBean) {
            FlightListGoCacheBean listBean = (FlightListGoCacheBean) toCacheBean;
            // Cloning keeps the list page's later changes to its city from reaching this form's
            // city.
            listBean.departCity = departCity.cityModel.clone();
            listBean.arriveCity = arriveCity.cityModel.clone();
            listBean.departDate = departDate;
            listBean.returnDate = returnDate;
            listBean.tripType = tripType;
            listBean.filterClassSimpleModel = filterClassSimpleModel;
        } else if (PageTagConstant.flightInquire_intlFlightListGo_flightInquireToIntListGo.equals(cacheBeanKey)
                && toCacheBean instanceof IntFlightListGoCacheBean) {
            IntFlightListGoCacheBean listBean = (IntFlightListGoCacheBean) toCacheBean;
            listBean.departCity = departCity.cityModel.clone();
            listBean.arriveCity = arriveCity.cityModel.clone();
            listBean.tripType = tripType;
            listBean.intlPassengerType = intlPassengerType;
            // The international class goes into the list bean's filter model, not into a field of
            // its own.
            listBean.intFlightFilterModel.selectIntFlightClass = intFilterClassSimpleModel;
        }
    }

    private static void save(String key, String value) {
        AppConfigDb.setItem(RECORD_USER, RECORD_BEAN, key, value);
    }

    private static String read(String key) {
        UserSelectRecord record = AppConfigDb.getItem(RECORD_USER, RECORD_BEAN, key);
        // A missing record gives null, and getAllRecordData then leaves the key out.
        return record == null ? null : record.getItem_value();
    }

    /** A city as its record text: id|city code|name|airport code|airport name|0 domestic, 1 global. */
    private static String cityRecord(CityModel city) {
        // For example, id 2, code "SHA", airport "PVG" on a domestic city gives
        // "2|SHA|<name>|PVG|<airport name>|0".
        return city.cityID + "|" + city.cityCode + "|" + city.cityName + "|" + city.airportCode + "|" + city.airportName
                + "|" + (city.countryEnum == CityModel.CountryEnum.Global ? 1 : 0);
    }

    private static CityModel cityFromRecord(String record) {
        // The limit -1 keeps trailing empty fields, so an empty airport name still yields six
        // fields; a record with fewer than six gives null.
        String[] f = record.split("\\|", -1);
        if (f.length < 6) {
            return null;
        }
        CityModel city = new CityModel();
        city.cityID = StringUtil.toInt(f[0]);
        city.cityCode = f[1];
        city.cityName = f[2];
        city.airportCode = f[3];
        city.airportName = f[4];
        // Any last field other than "1" reads back as Domestic.
        city.countryEnum = "1".equals(f[5]) ? CityModel.CountryEnum.Global : CityModel.CountryEnum.Domestic;
        return city;
    }

    public void saveLastDepartCityToRecord() {
        save("lastDepartCity", cityRecord(departCity.cityModel));
    }

    public void saveLastArriveCityToRecord() {
        save("lastArriveCity", cityRecord(arriveCity.cityModel));
    }

    public void saveLastDepartDateToRecord() {
        save("lastDepartDate", departDate);
    }

    public void saveLastArriveDateToRecord() {
        save("lastReturnDate", returnDate);
    }

    public void saveLastTripType() {
        // Stored as the enum's numeric value; getAllRecordData returns it as that String, not as a
        // TripTypeEnum.
        save("lastTripType", String.valueOf(tripType.getValue()));
    }

    /** Keeps the index of the chosen domestic and international cabin classes. */
    public void saveLastFilterClassSimpleModelToRecord() {
        save("lastFilterClassSimpleIndex", String.valueOf(indexOf(flightClassList, filterClassSimpleModel)));
        save("lastIntFilterClassSimpleIndex", String.valueOf(indexOf(intFlightClassList, intFilterClassSimpleModel)));
    }

    private static int indexOf(ArrayList<FlightFilterSimpleDataModel> list, FlightFilterSimpleDataModel model) {
        for (int i = 0; i < list.size(); i++) {
            // Matching is by dataValue, not by identity. For example, a model with "CF" gives
            // index 2 in the domestic list.
            if (list.get(i).dataValue.equals(model.dataValue)) {
                return i;
            }
        }
        // With no match, the index falls back to 0, the list's first entry.
        return 0;
    }

    public void saveLastIntlPassengerTypeToRecord() {
        save("lastIntlPassengerType", String.valueOf(intlPassengerType.getValue()));
    }

    /** The kept choices, each under its key and as the type the search form reads; keys without a record are left out. */
    public HashMap<String, Object> getAllRecordData() {
        HashMap<String, Object> records = new HashMap<String, Object>();
        String value = read("lastDepartCity");
        // A stored city with fewer than six fields is skipped and not put in the map.
        if (value != null && cityFromRecord(value) != null) {
            records.put("lastDepartCity", cityFromRecord(value));
        }
        value = read("lastArriveCity");
        if (value != null && cityFromRecord(value) != null) {
            records.put("lastArriveCity", cityFromRecord(value));
        }
        for (String key : new String[]{"lastDepartDate", "lastReturnDate", "lastTripType"}) {
            value = read(key);
            // Only null is skipped here, so an empty stored string is still returned.
            if (value != null) {
                records.put(key, value);
            }
        }
        for (String key : new String[]{"lastFilterClassSimpleIndex", "lastIntFilterClassSimpleIndex"}) {
            value = read(key);
            // Unlike the dates, empty values are left out here before they are turned into an
            // Integer.
            if (!StringUtil.isEmpty(value)) {
                records.put(key, StringUtil.toInt(value));
            }
        }
        value = read("lastIntlPassengerType");
        if (!StringUtil.isEmpty(value)) {
            for (BasicPassengerTypeEnum type : BasicPassengerTypeEnum.values()) {
                // If no enum value matches the stored number, the key stays out of the map.
                if (type.getValue() == StringUtil.toInt(value)) {
                    records.put("lastIntlPassengerType", type);
                }
            }
        }
        return records;
    }

    @Override
    public String toString() {
        // The return date is added after " / " only for a round trip (RT).
        return departCity.cityModel.cityName + "(" + departCity.cityModel.cityCode + ") -> " + arriveCity.cityModel.cityName
                + "(" + arriveCity.cityModel.cityCode + ") " + departDate + (tripType == TripTypeEnum.RT ? " / " + returnDate : "")
                + " " + filterClassSimpleModel.dataName;
    }
}

package ctrip.sender.flight.common.util;

import ctrip.android.view.flight.common.util.FlightConfigStore;
import ctrip.business.viewmodel.CityModel;
import ctrip.enumclass.FlightSortTypeEnum;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;

import java.util.ArrayList;

/**
 * The flight search's remembered choices, kept in the flight_config preferences: the last cabin
 * class chosen for domestic and for international flights (its dataValue), the last sort of the
 * inland list and whether the list was last shown as combined round trips.
 */
public class CommFlightUtil {
    private static final String KEY_FILTER_CLASS = "last_filter_class_";
    private static final String KEY_INLAND_SORT = "last_inland_sort_type";
    private static final String KEY_LIST_MODE = "last_search_list_combinat";

    /** The dataValue of the class last chosen for the country ("" when none). */
    public static String getLastFilterClassFromRecord(CityModel.CountryEnum country) {
        return FlightConfigStore.getInstance().getPreferences().getString(KEY_FILTER_CLASS + country.name(), "");
    }

    public static void saveLastFilterClassToRecord(FlightFilterSimpleDataModel flightClass, CityModel.CountryEnum country) {
        if (flightClass != null) {
            FlightConfigStore.getInstance().put(KEY_FILTER_CLASS + country.name(), flightClass.dataValue, String.class);
        }
    }

    /** The position of the class with this dataValue in the list, 0 when it is not there. */
    public static int getFlightClassIndex(String dataValue, ArrayList<FlightFilterSimpleDataModel> classList) {
        if (dataValue != null && classList != null) {
            for (int i = 0; i < classList.size(); i++) {
                if (dataValue.equals(classList.get(i).dataValue)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /** The sort last chosen on the inland list, price ascending when none. */
    public static FlightSortTypeEnum getLastInlandSortType() {
        int value = FlightConfigStore.getInstance().getPreferences().getInt(KEY_INLAND_SORT, FlightSortTypeEnum.FLIGHT_PRICE_UP.getValue());
        for (FlightSortTypeEnum sortType : FlightSortTypeEnum.values()) {
            if (sortType.getValue() == value) {
                return sortType;
            }
        }
        return FlightSortTypeEnum.FLIGHT_PRICE_UP;
    }

    public static void saveLastInlandSortTypeToRecord(FlightSortTypeEnum sortType) {
        if (sortType != null) {
            FlightConfigStore.getInstance().put(KEY_INLAND_SORT, sortType.getValue(), Integer.class);
        }
    }

    public static void saveLastSearchListMode(boolean isCombinat) {
        FlightConfigStore.getInstance().put(KEY_LIST_MODE, isCombinat, Boolean.class);
    }
}

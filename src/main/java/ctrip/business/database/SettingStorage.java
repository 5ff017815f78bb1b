package ctrip.business.database;

import ctrip.android.view.flight.common.util.FlightConfigStore;

/**
 * Small text settings of the flight pages, kept in the flight_config preferences. The rail tip
 * key starts as "T" (tip not shown yet); the list sets it to "F" once the tip is shown.
 */
public class SettingStorage {
    public static final String railTipKey = "flight_rail_tip";

    public static String getValue(String key) {
        return FlightConfigStore.getInstance().getPreferences().getString(key, railTipKey.equals(key) ? "T" : "");
    }

    public static void saveValue(String key, String value) {
        FlightConfigStore.getInstance().put(key, value, String.class);
    }
}

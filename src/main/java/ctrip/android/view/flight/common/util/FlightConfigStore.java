/*
 * Creates one shared wrapper, on first use, around the flight_config SharedPreferences that holds
 * the first-order records. put writes a String, int or boolean chosen by the given class and
 * commits at once. getPreferences opens the store once and caches it.
 */
package ctrip.android.view.flight.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.base.logical.component.CtripBaseApplication;

public class FlightConfigStore {

	private static FlightConfigStore instance;
	private SharedPreferences preferences;

	public static FlightConfigStore getInstance() {
		// The instance is created on first use inside the class lock, with a second null check
		// under the lock.
		if (instance == null) {
			synchronized (FlightConfigStore.class) {
				if (instance == null) {
					instance = new FlightConfigStore();
				}
			}
		}
		return instance;
	}

	/**
	 * 存储参数无需泛型
	 */
	public void put(String key, Object value, Class<?> clazz) {
		if (preferences == null) {
			// getPreferences opens and caches the store, so its return value can be dropped here.
			getPreferences();
		}
		// A class other than String, int or Integer, or boolean or Boolean, writes nothing; a
		// value that does not match clazz throws ClassCastException.
		if (clazz == String.class) {
			String stringValue = (String) value;
			preferences.edit().putString(key, stringValue).commit();
		} else if (clazz == int.class
				|| clazz == Integer.class) {
			Integer intValue = (Integer) value;
			preferences.edit().putInt(key, intValue).commit();
		} else if (clazz == Boolean.class
				|| clazz == boolean.class) {
			Boolean booleanValue = (Boolean) value;
			preferences.edit().putBoolean(key, booleanValue).commit();
		}
	}

	public SharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = CtripBaseApplication.getInstance().getSharedPreferences("flight_config", Context.MODE_PRIVATE);
		}
		return preferences;
	}

}

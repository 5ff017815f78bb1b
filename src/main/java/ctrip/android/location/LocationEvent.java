/*
 * Turns the city service's JSON answer into a country name and a list of cities, and toJSONObject
 * writes them back under the same keys.
 */
package ctrip.android.location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The Ctrip cities of a located position, as the city service answers them:
 * {"CountryName":..,"CityEntities":[{"CityID":..,"CityName":..}]}.
 */
public class LocationEvent {
	public String countryName;
	public ArrayList<LocationCity> cityList = new ArrayList<LocationCity>();

	/**
	 * Returns null when the answer is not such an object.
	 */
	public static LocationEvent create(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			LocationEvent event = new LocationEvent();
			// A missing CountryName leaves countryName null, not empty.
			event.countryName = obj.optString("CountryName", null);
			JSONArray cities = obj.optJSONArray("CityEntities");
			// A missing or non-array CityEntities still yields an event, with an empty city list.
			if (cities != null) {
				for (int i = 0; i < cities.length(); i++) {
					// getJSONObject throws for an entry that is not an object, so one bad entry
					// makes create return null for the whole answer.
					JSONObject c = cities.getJSONObject(i);
					LocationCity city = new LocationCity();
					// Missing CityID or CityName becomes "".
					city.cityId = c.optString("CityID");
					city.cityName = c.optString("CityName");
					event.cityList.add(city);
				}
			}
			return event;
		} catch (JSONException e) {
			return null;
		}
	}

	public JSONObject toJSONObject() {
		JSONObject obj = new JSONObject();
		try {
			// Putting a null value removes the key, so a null countryName leaves CountryName out
			// of the output.
			obj.put("CountryName", countryName);
			JSONArray cities = new JSONArray();
			for (LocationCity city : cityList) {
				JSONObject c = new JSONObject();
				c.put("CityID", city.cityId);
				c.put("CityName", city.cityName);
				cities.put(c);
			}
			obj.put("CityEntities", cities);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}

package ctrip.business.database;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import ctrip.business.controller.BusinessController;
import ctrip.business.hotel.model.AutoCompleteKeywordModel;
import ctrip.business.viewmodel.CityModel;

/**
 * The guide community's look-ups in the app's city data, and its search pages' histories (the
 * last ten keywords of each kind of search, newest first).
 */
public class DestinationDBUtils {

    /** The city of that name; an empty model (districtID 0) when the data has none. */
    public static CityModel getCityByName(String name) {
        CityModel city = HotelDBUtils.getCityModelByName(name);
        return city == null ? new CityModel() : city;
    }

    /** The city whose district id is districtId, null when the data has none. */
    public static CityModel getCityById(int districtId) {
        CityModel city = HotelDBUtils.getCityModelById(districtId);
        return city != null && city.districtID == districtId ? city : null;
    }

    private static final int HISTORY_SIZE = 10;

    private static SharedPreferences historyPreferences() {
        return BusinessController.getApplication().getSharedPreferences("gs_search_history", Context.MODE_PRIVATE);
    }

    public static ArrayList<AutoCompleteKeywordModel> getSearchHistory(int type) {
        ArrayList<AutoCompleteKeywordModel> history = new ArrayList<AutoCompleteKeywordModel>();
        String saved = historyPreferences().getString("type_" + type, "");
        for (String keyword : saved.split("\n")) {
            if (keyword.length() > 0) {
                AutoCompleteKeywordModel model = new AutoCompleteKeywordModel();
                model.keyword = keyword;
                model.keywordType = type;
                history.add(model);
            }
        }
        return history;
    }

    /** Puts the keyword first (once) in the history of the type; keywordId is not kept. */
    public static void saveSearchHistory(int type, String keyword, int keywordId) {
        StringBuilder saved = new StringBuilder(keyword.replace('\n', ' '));
        int count = 1;
        for (AutoCompleteKeywordModel model : getSearchHistory(type)) {
            if (!model.keyword.equals(keyword) && count < HISTORY_SIZE) {
                saved.append('\n').append(model.keyword);
                count++;
            }
        }
        historyPreferences().edit().putString("type_" + type, saved.toString()).apply();
    }

    public static void clearSearchHistory(int type) {
        historyPreferences().edit().remove("type_" + type).apply();
    }
}

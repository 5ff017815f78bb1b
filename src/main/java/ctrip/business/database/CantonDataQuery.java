package ctrip.business.database;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.OtherCantonDataSynchronizeModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.CityCantonModel;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.ProvinceCityModel;
import ctrip.business.viewmodel.ProvinceModel;
import ctrip.business.viewmodel.URLViewModel;
import ctrip.sender.widget.PersonUtil;
import ctrip.foundation.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Reads of the local reference data: settings (the same store as {@link AppConfigDb}), data
 * versions, the launcher pictures and the canton data (provinces, cities, cantons).
 */
public class CantonDataQuery {
    /** "T": the splash may show the start tip (the default); "F": the user turned it off */
    public static final String SHOW_START_TIP = "ShowStartTip";
    /** "T": show the function guide after the splash */
    public static final String SHOW_FUNCTION_GUIDE = "ShowFunctionGuide";
    public static final String savedLoginStateKey = "SavedLoginState";
    public static final String rememberPasswordFlagKey = "RememberPasswordFlag";
    public static final String loginNameKey = "LoginName";
    public static final String backupLoginNameKey = "BackupLoginName";
    public static final String passwordKey = "Password";
    public static final String firstLoadFlagKey = "FirstLoadFlag";
    public static final String LAST_CARD_TYPE_ID = "LastCardTypeID";

    /** the new items the about page marks (the setting "NewItemCount", 0 when never set) */
    public static int getNewItemCount() {
        return getIntValue("NewItemCount");
    }

    /** The setting's value; "" when never set, except SHOW_START_TIP, which starts as "T", and the nation sync switch, which starts on. */
    public static String getValue(String key) {
        String value = AppConfigDb.getValue(key);
        if (StringUtil.isEmpty(value) && SHOW_START_TIP.equals(key)) {
            return "T";
        }
        if (StringUtil.isEmpty(value) && DataTypeKeys.NATION.equals(key)) {
            return "1";
        }
        return value;
    }

    public static void setValue(String key, String value) {
        AppConfigDb.setValue(key, value);
    }

    public static int getIntValue(String key) {
        return StringUtil.toInt(getValue(key));
    }

    /** All launcher pictures, newest start first (empty when none were synced). */
    public static ArrayList<URLViewModel> getSplashImageList() {
        try {
            return DbManage.getInstance(DbManage.DBType.ctripBusiness).queryList("getAllLancherData", URLViewModel.class, null);
        } catch (SqliteException e) {
            LogUtil.e("CantonDataQuery", e);
            return new ArrayList<URLViewModel>();
        }
    }

    /** The launcher picture to show now (start_Time <= now <= end_Time, yyyyMMddHHmmss), or null. */
    public static URLViewModel getSplashImage() {
        String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        for (URLViewModel model : getSplashImageList()) {
            if (model.start_Time.compareTo(now) <= 0 && now.compareTo(model.end_Time) <= 0) {
                return model;
            }
        }
        return null;
    }

    /** the document type of that code (as text, e.g. "1" for the ID card), or null when there is none */
    public static IDCardChildModel getIDCardModelByType(String type) {
        for (IDCardChildModel card : PersonUtil.getInstance().getIdCardTypeList(0)) {
            if (String.valueOf(card.iDCardType).equals(type)) {
                return card;
            }
        }
        return null;
    }

    /** The synced provinces (empty before the canton sync). */
    public static ArrayList<ProvinceModel> getProvinceList() {
        ArrayList<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
        for (OtherCantonDataSynchronizeModel row : queryCantons("getProvinceList", null)) {
            provinces.add(new ProvinceModel(String.valueOf(row.provinceId), row.cantonName));
        }
        return provinces;
    }

    /** The cities of the province with that id. */
    public static ArrayList<ProvinceCityModel> getCityList(String provinceId) {
        ArrayList<ProvinceCityModel> cities = new ArrayList<ProvinceCityModel>();
        for (OtherCantonDataSynchronizeModel row : queryCantons("getcitiesbyprovinceid", params("provinceId", StringUtil.toInt(provinceId)))) {
            cities.add(new ProvinceCityModel(String.valueOf(row.cityId), row.cantonName));
        }
        return cities;
    }

    /** The cantons of the city with that id. */
    public static ArrayList<CityCantonModel> getCantonList(String cityId) {
        ArrayList<CityCantonModel> cantons = new ArrayList<CityCantonModel>();
        for (OtherCantonDataSynchronizeModel row : queryCantons("getDistrictsByCityId", params("cityId", StringUtil.toInt(cityId)))) {
            cantons.add(new CityCantonModel(String.valueOf(row.cantonId), row.cantonName));
        }
        return cantons;
    }

    /** The province of exactly that name, or null. */
    public static ProvinceModel getProvinceByName(String name) {
        ArrayList<OtherCantonDataSynchronizeModel> rows = queryCantons("getProvinceByName", params("cantonName", name));
        return rows.isEmpty() ? null : new ProvinceModel(String.valueOf(rows.get(0).provinceId), rows.get(0).cantonName);
    }

    /** The province whose name starts with that name or begins it ("北京" and "北京市"), or null. */
    public static ProvinceModel searchProvinceByName(String name) {
        if (StringUtil.isEmpty(name)) {
            return null;
        }
        ArrayList<OtherCantonDataSynchronizeModel> rows = queryCantons("getProvinceModelLikeProName", params("cantonName", name));
        return rows.isEmpty() ? null : new ProvinceModel(String.valueOf(rows.get(0).provinceId), rows.get(0).cantonName);
    }

    /** The city row of that name in the province, or null. */
    public static OtherCantonDataSynchronizeModel getCityData(String cityName, int provinceId) {
        ArrayList<OtherCantonDataSynchronizeModel> rows = queryCantons("getAddressCityIDByNameAndProvinceID",
                params("cantonName", cityName, "provinceId", provinceId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The canton row of the city whose name starts with that name, or null. */
    public static OtherCantonDataSynchronizeModel getCantonData(String cantonName, int provinceId, int cityId) {
        if (StringUtil.isEmpty(cantonName)) {
            return null;
        }
        ArrayList<OtherCantonDataSynchronizeModel> rows = queryCantons("getCantonDataSyncModelLikeName",
                params("cantonName", cantonName, "provinceId", provinceId, "cityId", cityId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The city row whose name starts with that name ("上海" finds "上海市"), or null. */
    public static OtherCantonDataSynchronizeModel queryCityByName(String cityName) {
        if (StringUtil.isEmpty(cityName)) {
            return null;
        }
        ArrayList<OtherCantonDataSynchronizeModel> rows = queryCantons("getAddressCityIDByName", params("cantonName", cityName));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The city row with that id, or null. */
    public static OtherCantonDataSynchronizeModel queryCityById(String cityId) {
        ArrayList<OtherCantonDataSynchronizeModel> rows = queryCantons("getAddressCityNameByID", params("cityId", StringUtil.toInt(cityId)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The province row with that id, or null. */
    public static OtherCantonDataSynchronizeModel queryProvinceById(String provinceId) {
        ArrayList<OtherCantonDataSynchronizeModel> rows = queryCantons("getProvinceNameByID", params("provinceId", StringUtil.toInt(provinceId)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The first canton row of the city, or null. */
    public static OtherCantonDataSynchronizeModel queryFirstCanton(int provinceId, int cityId) {
        ArrayList<OtherCantonDataSynchronizeModel> rows = queryCantons("getDistrictsByCityId", params("cityId", cityId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static HashMap<String, Object> params(Object... keysAndValues) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    private static ArrayList<OtherCantonDataSynchronizeModel> queryCantons(String sqlName, HashMap<String, Object> params) {
        try {
            return DbManage.getInstance(DbManage.DBType.ctripBusiness).queryList(sqlName, OtherCantonDataSynchronizeModel.class, params);
        } catch (SqliteException e) {
            LogUtil.e("CantonDataQuery", e);
            return new ArrayList<OtherCantonDataSynchronizeModel>();
        }
    }
}

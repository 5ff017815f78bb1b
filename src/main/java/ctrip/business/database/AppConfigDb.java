package ctrip.business.database;

import ctrip.business.viewmodel.CityModelForCityList;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.AdDataModel;
import ctrip.business.other.model.OtherCantonDataSynchronizeModel;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.CitylistVersionTableModel;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.widget.PersonUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's local configuration: key/value settings and data versions (database ctripBusiness),
 * per-user records (ctripUserInfo), and the ad rows the sync writes.
 */
public class AppConfigDb {
    public static final String KEY_SENSOR_ENABLED = "SensorEnabled";
    public static final String KEY_FLAG = "AdFlag";
    public static final String KEY_CODE = "AdCode";
    public static final String KEY_ID = "AdID";
    public static final String KEY_NEED_RESET = "NeedReset";
    public static final String KEY_HOTEL_PIC = "HotelPic";
    public static final String KEY_IMAGE_SWITCH = "ImageSwitch";
    public static final String KEY_ORDER_RESULT_CONFIG = "OrderResultConfig";
    public static final String KEY_PUSH_NOTICE = "PushNotice";
    public static final String KEY_NOTICE_VOICE = "NoticeVoice";
    public static final String KEY_NOTICE_SHAKE = "NoticeShake";
    public static final String KEY_COMMUNITY_NOTICE = "CommunityNotice";
    public static final String KEY_COMMUNITY_REVIEW_STATE = "CommunityReviewState";
    public static final String KEY_SHOWBOARD_FIRST_ATTEND = "ShowBoardFirstAttend";
    public static final String KEY_WEIBO_BIND_STATE = "WeiboBindState";
    public static final String KEY_WEIBO_AUTH_UID = "WeiboAuthUid";
    public static final String KEY_WEIBO_AUTH_TOKEN = "WeiboAuthToken";
    public static final String LIST_SHOW_KEY = "ListShow";
    public static final String SINA_WEIBO_BOUND = "SinaWeiboBound";
    public static final String SINA_WEIBO_TOKEN = "SinaWeiboToken";
    public static final String SINA_WEIBO_ACCESS_TOKEN = "SinaWeiboAccessToken";
    public static final String SINA_WEIBO_EXPIRES_IN = "SinaWeiboExpiresIn";
    public static final String SINA_WEIBO_USER = "SinaWeiboUser";

    private static DbManage business() {
        return DbManage.getInstance(DbManage.DBType.ctripBusiness);
    }

    private static DbManage userInfo() {
        return DbManage.getInstance(DbManage.DBType.ctripUserInfo);
    }

    private static HashMap<String, Object> params(String... keysAndValues) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The first column of the query's first row, or "" when there is none. */
    private static String queryString(DbManage db, String sqlName, HashMap<String, Object> params) {
        try {
            ArrayList<HashMap> rows = db.queryList(sqlName, HashMap.class, params);
            if (rows.size() > 0 && rows.get(0).values().iterator().hasNext()) {
                Object value = rows.get(0).values().iterator().next();
                return value == null ? "" : value.toString();
            }
        } catch (SqliteException e) {
            LogUtil.e("AppConfigDb", e);
        }
        return "";
    }

    /** Opens both databases (creating their tables on first use). */
    public static void init() {
        business();
        userInfo();
    }

    /** The setting's value, "" when it was never set. */
    public static String getValue(String key) {
        return queryString(business(), "getUserSetting", params("key", key));
    }

    public static void setValue(String key, String value) {
        try {
            business().execute("addUserSetting", params("key", key, "value", value));
        } catch (SqliteException e) {
            LogUtil.e("AppConfigDb", e);
        }
    }

    /** The stored version of a synced data set ("0" before its first sync). */
    public static String getDataVersion(String versionKey) {
        CitylistVersionTableModel row = getVersionModel(versionKey);
        return row == null || StringUtil.isEmpty(row.getVersion()) ? "0" : row.getVersion();
    }

    /** 1 when the data set waits for an update (also before its first sync), 0 when it is current. */
    public static int getUpdateStatus(String versionKey) {
        CitylistVersionTableModel row = getVersionModel(versionKey);
        return row == null ? 1 : StringUtil.toInt(row.getIsNeedUpdate());
    }

    /** the version row of a data set, or null */
    public static CitylistVersionTableModel getVersionModel(String versionKey) {
        try {
            ArrayList<CitylistVersionTableModel> rows = business().queryList("getVersionModelByVersionKey",
                    CitylistVersionTableModel.class, params("versionKey", versionKey));
            return rows.isEmpty() ? null : rows.get(0);
        } catch (SqliteException e) {
            LogUtil.e("AppConfigDb", e);
            return null;
        }
    }

    /** Takes the server's version list: each set whose server version is newer is marked for update. */
    public static void updateListVersion(ArrayList<CitylistVersionTableModel> versions) {
        run(business(), new AppConfigDb$1(versions));
    }

    /** Records a data set's version inside the sync's transaction. */
    public static void saveDataVersion(SQLiteDatabase db, String versionKey, String version, String serverVersion,
                                       String isNeedUpdate) throws SqliteException {
        business().executeSql(db, "updateListVersionByVersionKey", params("versionKey", versionKey,
                "version", version, "serverVersion", serverVersion, "isNeedUpdate", isNeedUpdate));
    }

    public static String getSystemParamValue(String paramName) {
        return queryString(business(), "getSystemParamByName", params("paramName", paramName));
    }

    /** The user's record for a cache bean's item, or null. */
    public static UserSelectRecord getItem(String userId, String cacheBeanName, String itemKey) {
        try {
            ArrayList<UserSelectRecord> rows = userInfo().queryList("getUserInfoBy", UserSelectRecord.class,
                    params("userid", userId, "cacheBeanName", cacheBeanName, "item_key", itemKey));
            return rows.isEmpty() ? null : rows.get(0);
        } catch (SqliteException e) {
            LogUtil.e("AppConfigDb", e);
            return null;
        }
    }

    public static void setItem(String userId, String cacheBeanName, String itemKey, String itemValue) {
        UserSelectRecord record = new UserSelectRecord();
        record.setUserid(userId);
        record.setCacheBeanName(cacheBeanName);
        record.setItem_key(itemKey);
        record.setItem_value(itemValue);
        ArrayList<UserSelectRecord> records = new ArrayList<UserSelectRecord>();
        records.add(record);
        run(userInfo(), new AppConfigDb$6(records));
    }

    /** Keeps the city last picked for a city list (4128 inland hotels, 4151 overseas hotels). */
    public static void saveRecentCity(int cityListType, CityModelForCityList city) {
        setItem("Ctrip&NonMember%Record", "RecentCity", String.valueOf(cityListType), String.valueOf(city.cityModel.cityID));
    }

    public static void saveAllUserInfo(ArrayList<UserSelectRecord> records) {
        run(userInfo(), new AppConfigDb$7(records));
    }

    /** Stores the synced ads: module 1 URLs replace the old ones; launcher ads are added or updated. */
    public static void saveAdData(ArrayList<AdDataModel> ads) {
        run(business(), new AppConfigDb$9(ads));
    }

    /** Applies the synced canton rows (provinces, cities, cantons) and records their data version. */
    public static void saveCantonData(ArrayList<OtherCantonDataSynchronizeModel> cantons) {
        run(business(), new AppConfigDb$4(cantons));
    }

    /** Applies the synced nation rows (inserts, updates, deletes) and records their data version. */
    public static void saveNationData(ArrayList<OtherNationDataSynchronizeModel> nations) {
        run(business(), new AppConfigDb$5(nations));
    }

    /** All stored nations, by English name. */
    public static ArrayList<OtherNationDataSynchronizeModel> getNationList() {
        try {
            return business().queryList("getAllNations", OtherNationDataSynchronizeModel.class, null);
        } catch (SqliteException e) {
            LogUtil.e("AppConfigDb", e);
            return new ArrayList<OtherNationDataSynchronizeModel>();
        }
    }

    /** The nation of the two-letter code (nationSCode), or null when the nation list has none. */
    public static OtherNationDataSynchronizeModel getNationByCode(String code) {
        for (OtherNationDataSynchronizeModel nation : getNationList()) {
            if (nation.nationSCode.equalsIgnoreCase(code)) {
                return nation;
            }
        }
        return null;
    }

    /** The document type of the code (IDCardChildModel.iDCardType as text), or null for an unknown one. */
    public static IDCardChildModel getIdCardByType(String type) {
        for (IDCardChildModel card : PersonUtil.getInstance().getIdCardTypeList(0)) {
            if (String.valueOf(card.iDCardType).equals(type)) {
                return card;
            }
        }
        return null;
    }

    private static void run(DbManage db, DbTransaction transaction) {
        try {
            db.doTransaction(transaction);
        } catch (SqliteException e) {
            LogUtil.e("AppConfigDb", e);
        }
    }
}

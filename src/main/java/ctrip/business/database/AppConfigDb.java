package ctrip.business.database;

import ctrip.business.viewmodel.CityModelForCityList;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.orm.ModelMapper;
import ctrip.business.other.model.AdDataModel;
import ctrip.business.other.model.OtherCantonDataSynchronizeModel;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;
import ctrip.business.other.model.BaseDataSyncModel;
import ctrip.business.other.model.AdURLModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.CitylistVersionTableModel;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.UserSelectRecord;
import ctrip.business.enumclass.BasicOperateTypeEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.widget.PersonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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
        run(business(), new UpdateListVersionTransaction(versions));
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
        run(userInfo(), new SetItemTransaction(records));
    }

    /** Keeps the city last picked for a city list (4128 inland hotels, 4151 overseas hotels). */
    public static void saveRecentCity(int cityListType, CityModelForCityList city) {
        setItem("Ctrip&NonMember%Record", "RecentCity", String.valueOf(cityListType), String.valueOf(city.cityModel.cityID));
    }

    public static void saveAllUserInfo(ArrayList<UserSelectRecord> records) {
        run(userInfo(), new SaveAllUserInfoTransaction(records));
    }

    /** Stores the synced ads: module 1 URLs replace the old ones; launcher ads are added or updated. */
    public static void saveAdData(ArrayList<AdDataModel> ads) {
        run(business(), new SaveAdDataTransaction(ads));
    }

    /** Applies the synced canton rows (provinces, cities, cantons) and records their data version. */
    public static void saveCantonData(ArrayList<OtherCantonDataSynchronizeModel> cantons) {
        run(business(), new SaveCantonDataTransaction(cantons));
    }

    /** Applies the synced nation rows (inserts, updates, deletes) and records their data version. */
    public static void saveNationData(ArrayList<OtherNationDataSynchronizeModel> nations) {
        run(business(), new SaveNationDataTransaction(nations));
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

    /**
     * Transaction body that runs "updateListVersion" once per CitylistVersionTableModel in items, all
     * on the database handed to execute.
     */
    static final class UpdateListVersionTransaction
        implements DbTransaction
    {
        final ArrayList items;

        UpdateListVersionTransaction(ArrayList items)
        {
            this.items = items;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException
        {
            Iterator iterator = this.items.iterator();
            while (iterator.hasNext())
            {
                CitylistVersionTableModel versionModel = (CitylistVersionTableModel)iterator.next();
                // Each model is turned into a map by ModelMapper before binding. An empty list writes
                // nothing.
                Map map = ModelMapper.toMap(versionModel);
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateListVersion", map);
            }
        }
    }

    /**
     * Applies synced ID card rows, then records the highest data version seen under
     * DataTypeKeys.ID_CARD_DATA.
     */
    static final class SaveIdCardDataTransaction
        implements DbTransaction
    {
        final ArrayList items;

        SaveIdCardDataTransaction(ArrayList items)
        {
            this.items = items;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException
        {
            // Starting from the stored version means the saved value can only stay equal or rise. For
            // example, stored 12 with incoming 15 and 13 saves 15.
            int maxVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.ID_CARD_DATA));

            int m = this.items.size();
            for (int k = 0; k < m; k++)
            {
                BaseDataSyncModel model = (BaseDataSyncModel)this.items.get(k);

                if (maxVersion < model.baseDataActionInfoModel.dataVersion) {
                    maxVersion = model.baseDataActionInfoModel.dataVersion;
                }

                Map map;
                (map = new HashMap()).put("dataSort", model.baseDataActionInfoModel.dataSort);

                map.put("dataFor", model.baseDataActionInfoModel.dataFor);

                map.put("itemKey", model.itemKey);

                map.put("itemID", model.itemID);

                map.put("itemName", model.itemName);

                // Rows whose operateType is none of Update, Add or Delete are skipped, but their version was
                // already counted above.
                if (model.baseDataActionInfoModel.operateType == BasicOperateTypeEnum.Update) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateTableIDCard", map);
                } else if (model.baseDataActionInfoModel.operateType == BasicOperateTypeEnum.Add) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertTableIDCard", map);
                } else if (model.baseDataActionInfoModel.operateType == BasicOperateTypeEnum.Delete) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteTableIDCard", map);
                }
            }
            // This runs after the loop even for an empty list, rewriting the stored version unchanged.
            AppConfigDb.saveDataVersion(database, DataTypeKeys.ID_CARD_DATA, "" + maxVersion, "" + maxVersion, "0");
        }
    }

    /**
     * Applies synced canton rows, then saves the highest data version under
     * DataTypeKeys.CANTON_DATA.
     */
    static final class SaveCantonDataTransaction
        implements DbTransaction
    {
        final ArrayList items;

        SaveCantonDataTransaction(ArrayList items)
        {
            this.items = items;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException
        {
            // Seeded from the stored version, so the saved value never drops below it.
            int maxVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.CANTON_DATA));

            int m = this.items.size();
            for (int k = 0; k < m; k++)
            {
                OtherCantonDataSynchronizeModel canton = (OtherCantonDataSynchronizeModel)this.items.get(k);
                if (maxVersion < canton.dataVersion) {
                    maxVersion = canton.dataVersion;
                }
                // An operateType of 4 runs the update, 1 the insert and 2 the delete. Other values write
                // nothing but still count toward the version.
                if (canton.operateType == 4) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateOtherAddress", canton);
                } else if (canton.operateType == 1) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertOtherAddress", canton);
                } else if (canton.operateType == 2) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteOtherAddress", canton);
                }
            }
            // Written after the loop, so it also runs when items is empty.
            AppConfigDb.saveDataVersion(database, DataTypeKeys.CANTON_DATA, "" + maxVersion, "" + maxVersion, "0");
        }
    }

    /**
     * Applies synced nation rows, then saves the highest data version under
     * DataTypeKeys.NATION_DATA.
     */
    static final class SaveNationDataTransaction
        implements DbTransaction
    {
        final ArrayList items;

        SaveNationDataTransaction(ArrayList items)
        {
            this.items = items;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException
        {
            // Seeded from the stored version, so the saved value never drops below it.
            int maxVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.NATION_DATA));

            int m = this.items.size();
            for (int k = 0; k < m; k++)
            {
                OtherNationDataSynchronizeModel nation = (OtherNationDataSynchronizeModel)this.items.get(k);
                if (maxVersion < nation.dataVersion) {
                    maxVersion = nation.dataVersion;
                }
                // An operateType of 4 runs the update, 1 the insert and 2 the delete. Other values write
                // nothing but still count toward the version.
                if (nation.operateType == 4) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateOtherNation", nation);
                } else if (nation.operateType == 1) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertOtherNation", nation);
                } else if (nation.operateType == 2) {
                    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteOtherNation", nation);
                }
            }
            // Written after the loop, so it also runs when items is empty.
            AppConfigDb.saveDataVersion(database, DataTypeKeys.NATION_DATA, "" + maxVersion, "" + maxVersion, "0");
        }
    }

    /**
     * Saves each UserSelectRecord as a row keyed by cache bean, item key, item value and user,
     * choosing between insert and update per record.
     */
    static final class SetItemTransaction
        implements DbTransaction
    {
        final ArrayList items;

        SetItemTransaction(ArrayList items)
        {
            this.items = items;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException
        {
            int i = this.items.size();
            for (int j = 0; j < i; j++)
            {
                UserSelectRecord record = (UserSelectRecord)this.items.get(j);
                Map map;
                (map = new HashMap()).put("cachebean", record.getCacheBeanName());
                map.put("item_key", record.getItem_key());
                map.put("item_value", record.getItem_value());
                map.put("user", record.getUserid());
                boolean noResult;
                ArrayList rows;
                // A null result counts the same as an empty list.
                noResult = (rows = DbManage.getInstance(DbManage.DBType.ctripUserInfo).queryList("needInsert", HashMap.class, map)) == null;
                // insert when no stored record matches, otherwise update it
                if ((noResult) || (rows.size() <= 0)) {
                    DbManage.getInstance(DbManage.DBType.ctripUserInfo).execute("insertUserInfo", map);
                } else {
                    DbManage.getInstance(DbManage.DBType.ctripUserInfo).execute("updateUserInfo", map);
                }
            }
        }
    }

    /**
     * Passes each UserSelectRecord directly to "saveAllUserInfo" on the given database, in list order.
     * No lookup decides between insert and update here.
     */
    static final class SaveAllUserInfoTransaction
        implements DbTransaction
    {
        final ArrayList items;

        SaveAllUserInfoTransaction(ArrayList items)
        {
            this.items = items;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException
        {
            int i = this.items.size();
            for (int j = 0; j < i; j++)
            {
                UserSelectRecord record = (UserSelectRecord)this.items.get(j);

                DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "saveAllUserInfo", record);
            }
        }
    }

    /**
     * Rebuilds ad data. Module 1 URL rows are written after a delete, while module 2 and 3 entries are
     * inserted or updated one at a time.
     */
    static final class SaveAdDataTransaction
        implements DbTransaction
    {
        final ArrayList items;

        SaveAdDataTransaction(ArrayList items)
        {
            this.items = items;
        }

        @Override
        public void execute(SQLiteDatabase database) throws SqliteException
        {
            // The delete runs before the loop so it cannot remove the rows inserted below.
            DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteAdUrlData", null);
            int i = this.items.size();
            for (int j = 0; j < i; j++) {
                if (((AdDataModel)this.items.get(j)).moduleType == 1)
                {
                    ArrayList urls = ((AdDataModel)this.items.get(j)).adURLsList;
                    int m = 0;
                    while (m < urls.size())
                    {
                        HashMap urlRow;
                        (urlRow = new HashMap()).put("moduleType", Integer.valueOf(1));
                        // url_Index is the position in adURLsList, stored as a string. For example, the third
                        // URL gets "2".
                        urlRow.put("url_Index", "" + m);
                        AdURLModel url = (AdURLModel)urls.get(m);
                        urlRow.put("ad_URL", url.imageURL);
                        urlRow.put("action_URL", url.actionURL);
                        DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertAdUrlData", urlRow);

                        m++;
                    }
                }
                else if ((((AdDataModel)this.items.get(j)).moduleType == 2) || (((AdDataModel)this.items.get(j)).moduleType == 3))
                {
                    AdDataModel ad = (AdDataModel)this.items.get(j);
                    // Entries with a null or empty URL list are skipped. Only the first URL's image is kept,
                    // and action_URL is stored empty.
                    if ((ad.adURLsList != null) && (ad.adURLsList.size() > 0))
                    {
                        HashMap launcherRow;
                        (launcherRow = new HashMap()).put("moduleType", Integer.valueOf(ad.moduleType));
                        // For these modules url_Index holds adDataID rather than a list position.
                        launcherRow.put("url_Index", ad.adDataID);
                        launcherRow.put("ad_URL", ad.adURLsList.get(0).imageURL);
                        launcherRow.put("action_URL", "");
                        launcherRow.put("start_Time", ad.adStartTime);
                        launcherRow.put("end_Time", ad.adEndTime);
                        boolean noResult;
                        ArrayList rows;
                        noResult = (rows = DbManage.getInstance(DbManage.DBType.ctripBusiness).queryList("getLancherData", HashMap.class, launcherRow)) == null;
                        // A null or empty lookup result leads to an insert; otherwise the existing row is
                        // updated.
                        if ((noResult) || (rows.size() <= 0)) {
                            DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertLancherData", launcherRow);
                        } else {
                            DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateLancherData", launcherRow);
                        }
                    }
                }
            }
        }
    }
}

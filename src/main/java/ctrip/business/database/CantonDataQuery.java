package ctrip.business.database;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.SqliteException;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.URLViewModel;
import ctrip.sender.widget.PersonUtil;
import ctrip.foundation.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Reads of the local reference data: settings (the same store as {@link AppConfigDb}), data
 * versions and the launcher pictures.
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

    /** The setting's value; "" when never set, except SHOW_START_TIP, which starts as "T". */
    public static String getValue(String key) {
        String value = AppConfigDb.getValue(key);
        if (StringUtil.isEmpty(value) && SHOW_START_TIP.equals(key)) {
            return "T";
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
}

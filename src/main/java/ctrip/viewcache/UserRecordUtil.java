package ctrip.viewcache;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.business.viewmodel.UserSelectRecord;

/**
 * What a user last chose or typed on a page (an item of a cache bean), kept in the user-info
 * database: under the logged-in user's id, or under one fixed id for non-members.
 */
public class UserRecordUtil {
    /** the user id the records of non-members are kept under */
    public static final String NON_MEMBER_USER_ID = "Ctrip&NonMember%Record";

    private static UserRecordUtil instance;

    public static synchronized UserRecordUtil getInstance() {
        if (instance == null) {
            instance = new UserRecordUtil();
        }
        return instance;
    }

    /** the logged-in user's record, or null */
    public String getSelectRecord(String cacheBeanName, String itemKey) {
        return value(BusinessController.getAttribute(CacheKeyEnum.user_id), cacheBeanName, itemKey);
    }

    public void saveSelectRecord(String cacheBeanName, String itemKey, String itemValue) {
        AppConfigDb.setItem(BusinessController.getAttribute(CacheKeyEnum.user_id), cacheBeanName, itemKey, itemValue);
    }

    /** the non-member record, or null */
    public String getNonMemeberSaveRecord(String cacheBeanName, String itemKey) {
        return value(NON_MEMBER_USER_ID, cacheBeanName, itemKey);
    }

    public void nonMemeberSaveRecord(String cacheBeanName, String itemKey, String itemValue) {
        AppConfigDb.setItem(NON_MEMBER_USER_ID, cacheBeanName, itemKey, itemValue);
    }

    private static String value(String userId, String cacheBeanName, String itemKey) {
        UserSelectRecord record = AppConfigDb.getItem(userId, cacheBeanName, itemKey);
        return record == null ? null : record.getItem_value();
    }
}

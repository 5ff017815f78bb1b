package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.SqliteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Marks all low-price messages of the current user as read. userId is the only key passed.
 */
final class FlightDBUtils$18
implements DbTransaction {
    FlightDBUtils$18() {
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", BusinessController.getAttribute(CacheKeyEnum.user_id));
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "updateLowPriceAllMsgIsRead", hashMap);
    }
}

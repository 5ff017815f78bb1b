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
 * Removes one task's followed airline and its detail rows for the current user.
 */
final class FlightDBUtils$19
implements DbTransaction {
    final int taskId;

    FlightDBUtils$19(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("taskId", this.taskId);
        hashMap.put("userId", BusinessController.getAttribute(CacheKeyEnum.user_id));
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "deleteAttentionAirLineByTaskID", hashMap);
        // Both statements read the same map, so they match the same taskId and userId.
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "deleteAttentionAirLineDetailByTaskID", hashMap);
    }
}

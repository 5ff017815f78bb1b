package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.SqliteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Removes the followed airlines and their details for several tasks at once. taskIdList must be
 * non-null.
 */
final class FlightDBUtils$2
implements DbTransaction {
    final ArrayList taskIdList;

    FlightDBUtils$2(ArrayList arrayList) {
        this.taskIdList = arrayList;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        Map<String, Object> hashMap = new HashMap<>();
        // comma-separated list of task ids
        String taskIds = "";
        if (this.taskIdList.size() > 0) {
            Iterator iterator = this.taskIdList.iterator();
            while (iterator.hasNext()) {
                // Each element is cast to Integer, so any other element type throws
                // ClassCastException.
                taskIds = taskIds + (Integer)iterator.next() + ",";
            }
            if (taskIds.endsWith(",")) {
                taskIds = taskIds.substring(0, taskIds.length() - 1);
            }
        }
        hashMap.put("taskIds", taskIds);
        hashMap.put("userId", BusinessController.getAttribute(CacheKeyEnum.user_id));
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "deleteAttentionAirLineByTaskIDs", hashMap);
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "deleteAttentionAirLineDetailByTaskIDs", hashMap);
    }
}

package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.SqliteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Marks every focus message as read. The map holds only isRead, with no user or flight key.
 */
final class FlightDBUtils$11
implements DbTransaction {
    FlightDBUtils$11() {
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("isRead", 1);
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "focusMessageListUpdateAlltoRead", hashMap);
    }
}

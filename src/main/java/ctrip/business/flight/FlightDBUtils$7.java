package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.SqliteException;

/**
 * Deletes all expired focus messages. No parameter map is passed.
 */
final class FlightDBUtils$7
implements DbTransaction {
    FlightDBUtils$7() {
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "focusMessageListDeleteAllExpierRecord", null);
    }
}

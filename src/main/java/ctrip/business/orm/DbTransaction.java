package ctrip.business.orm;

import android.database.sqlite.SQLiteDatabase;

/**
 * Work run inside one transaction by {@link DbManage#doTransaction(DbTransaction)}.
 */
public interface DbTransaction {
    void execute(SQLiteDatabase database) throws SqliteException;
}

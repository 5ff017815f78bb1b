/*
 * Writes the city sync's rows into the vacation, destination and ticket city tables. Each public
 * save names a table and its version key for one shared routine, which applies every row and
 * records the new version inside a single transaction on the business database.
 */
package ctrip.business.database;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.OtherCityDataSynchronizeModel;
import ctrip.business.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * The city tables of the city sync (95001001): vacation, destination and ticket cities. Each save
 * applies the rows (1 insert, 4 update, 2 delete) and stores the highest data version.
 */
public class CityDataStore {

    public static void saveTravelCities(ArrayList<OtherCityDataSynchronizeModel> cities) {
        save("VacationCity", DataTypeKeys.VACATION_CITY, cities);
    }

    public static void saveDestinationCities(ArrayList<OtherCityDataSynchronizeModel> cities) {
        save("DestinationCity", DataTypeKeys.DESTINATION_CITY, cities);
    }

    public static void saveTicketCities(ArrayList<OtherCityDataSynchronizeModel> cities) {
        save("TicketCity", DataTypeKeys.TICKET_CITY, cities);
    }

    /**
     * Statement names are built from the table name, so each table needs "insert" and "delete"
     * statements named that way. An empty list still rewrites the stored version with its own
     * value.
     */
    private static void save(final String table, final String versionKey, final ArrayList<OtherCityDataSynchronizeModel> cities) {
        try {
            DbManage.getInstance(DbManage.DBType.ctripBusiness).doTransaction(new DbTransaction() {
                @Override
                public void execute(SQLiteDatabase db) throws SqliteException {
                    DbManage dbManage = DbManage.getInstance(DbManage.DBType.ctripBusiness);
                    // Starting from the stored version means it never goes down. With 5 stored and
                    // rows at versions 3 and 8, 8 is saved.
                    int maxVersion = StringUtil.toInt(AppConfigDb.getDataVersion(versionKey));
                    for (OtherCityDataSynchronizeModel city : cities) {
                        maxVersion = Math.max(maxVersion, city.dataVersion);
                        // An operateType of 2 runs the delete statement. Every other value runs
                        // the insert statement.
                        dbManage.executeSql(db, (city.operateType == 2 ? "delete" : "insert") + table, city);
                    }
                    // The transaction's db is passed so the version is written in the same
                    // transaction as the rows.
                    AppConfigDb.saveDataVersion(db, versionKey, "" + maxVersion, "" + maxVersion, "0");
                }
            });
        } catch (SqliteException e) {
            // The failure is only logged, so callers cannot tell whether the rows and version were
            // saved.
            LogUtil.e("CityDataStore", e);
        }
    }
}

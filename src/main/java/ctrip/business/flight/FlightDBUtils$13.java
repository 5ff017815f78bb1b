package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.database.AppConfigDb;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.ModelMapper;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.OtherAirlineDataSynchronizeModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Applies one batch of airline sync rows, then saves the new data version.
 */
final class FlightDBUtils$13
implements DbTransaction {
    final ArrayList dataList;

    FlightDBUtils$13(ArrayList arrayList) {
        this.dataList = arrayList;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        OtherAirlineDataSynchronizeModel otherAirlineDataSynchronizeModel;
        // Starts from the stored version, so an empty list writes the same version back unchanged.
        int version = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.AIRLINE));
        int size = this.dataList.size();
        // operateType: 4 update, 1 insert, 2 delete; the highest data version seen is stored afterwards
        for (int i = 0; i < size; ++i) {
            otherAirlineDataSynchronizeModel = (OtherAirlineDataSynchronizeModel)this.dataList.get(i);
            // The version is raised before the type check, so skipped rows with an unknown
            // operateType still advance it.
            if (version < otherAirlineDataSynchronizeModel.dataVersion) {
                version = otherAirlineDataSynchronizeModel.dataVersion;
            }
            Map<String, Object> map = ModelMapper.toMap(otherAirlineDataSynchronizeModel);
            if (otherAirlineDataSynchronizeModel.operateType == 4) {
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateTableFlightCompany", map);
                continue;
            }
            if (otherAirlineDataSynchronizeModel.operateType == 1) {
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertTableFlightCompany", map);
                continue;
            }
            if (otherAirlineDataSynchronizeModel.operateType != 2) continue;
            DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteTableFlightCompany", map);
        }
        // Reached only after every row succeeded; if a statement throws, the stored airline
        // version stays as it was.
        AppConfigDb.saveDataVersion(database, DataTypeKeys.AIRLINE, "" + version, "" + version, "0");
    }
}

package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.database.AppConfigDb;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.ModelMapper;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.OtherIntlCityDataSynchronizeModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Applies one batch of international flight city sync rows, then saves the new data version.
 */
final class FlightDBUtils$12
implements DbTransaction {
    final ArrayList dataList;

    FlightDBUtils$12(ArrayList arrayList) {
        this.dataList = arrayList;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        OtherIntlCityDataSynchronizeModel otherIntlCityDataSynchronizeModel;
        // Starts from the stored version, so an empty list writes the same version back unchanged.
        int version = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.FLIGHT_INTERNATIONAL_CITY));
        int size = this.dataList.size();
        // operateType: 4 update, 1 insert, 2 delete; the highest data version seen is stored afterwards
        for (int i = 0; i < size; ++i) {
            otherIntlCityDataSynchronizeModel = (OtherIntlCityDataSynchronizeModel)this.dataList.get(i);
            // The version is raised before the type check, so rows with an unknown operateType
            // still advance it although nothing is written for them.
            if (version < otherIntlCityDataSynchronizeModel.dataVersion) {
                version = otherIntlCityDataSynchronizeModel.dataVersion;
            }
            Map<String, Object> map = ModelMapper.toMap(otherIntlCityDataSynchronizeModel);
            if (otherIntlCityDataSynchronizeModel.operateType == 4) {
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateTableGlobalFlightCity", map);
                continue;
            }
            if (otherIntlCityDataSynchronizeModel.operateType == 1) {
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertTableGlobalFlightCity", map);
                continue;
            }
            if (otherIntlCityDataSynchronizeModel.operateType != 2) continue;
            DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteTableGlobalFlightCity", map);
        }
        // Reached only after all rows ran; a throwing statement leaves the stored version
        // untouched.
        AppConfigDb.saveDataVersion(database, DataTypeKeys.FLIGHT_INTERNATIONAL_CITY, "" + version, "" + version, "0");
    }
}

package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.database.AppConfigDb;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.ModelMapper;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.OtherAirportCityDataSynchronizeModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Applies one batch of domestic flight city sync rows to the business database, then saves the new
 * data version.
 */
final class FlightDBUtils$1
implements DbTransaction {
    final ArrayList dataList;

    FlightDBUtils$1(ArrayList arrayList) {
        this.dataList = arrayList;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        OtherAirportCityDataSynchronizeModel otherAirportCityDataSynchronizeModel;
        // Starts from the stored version, so an empty list writes the same version back unchanged.
        int version = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.FLIGHT_DOMESTIC_CITY));
        int size = this.dataList.size();
        // operateType: 4 update, 1 insert, 2 delete; the highest data version seen is stored afterwards
        for (int i = 0; i < size; ++i) {
            otherAirportCityDataSynchronizeModel = (OtherAirportCityDataSynchronizeModel)this.dataList.get(i);
            // The version is raised before the type check, so a row with an unknown operateType
            // still advances it even though it is skipped.
            if (version < otherAirportCityDataSynchronizeModel.dataVersion) {
                version = otherAirportCityDataSynchronizeModel.dataVersion;
            }
            Map<String, Object> map = ModelMapper.toMap(otherAirportCityDataSynchronizeModel);
            if (otherAirportCityDataSynchronizeModel.operateType == 4) {
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateTableFlightCity", map);
                continue;
            }
            if (otherAirportCityDataSynchronizeModel.operateType == 1) {
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertTableFlightCity", map);
                continue;
            }
            if (otherAirportCityDataSynchronizeModel.operateType != 2) continue;
            DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteTableFlightCity", map);
        }
        // This is reached only after every row ran; if a statement throws, the stored version is
        // left as it was.
        AppConfigDb.saveDataVersion(database, DataTypeKeys.FLIGHT_DOMESTIC_CITY, "" + version, "" + version, "0");
    }
}

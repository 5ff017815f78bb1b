package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.database.AppConfigDb;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.ModelMapper;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.OtherCraftTypeDataSynchronizeModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Applies one batch of craft type sync rows, then saves the new data version.
 */
final class FlightDBUtils$14
implements DbTransaction {
    final ArrayList dataList;

    FlightDBUtils$14(ArrayList arrayList) {
        this.dataList = arrayList;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        OtherCraftTypeDataSynchronizeModel otherCraftTypeDataSynchronizeModel;
        // Starts from the stored version, so an empty list writes the same version back unchanged.
        int version = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.CRAFT_TYPE));
        int size = this.dataList.size();
        // operateType: 4 update, 1 insert, 2 delete; the highest data version seen is stored afterwards
        for (int i = 0; i < size; ++i) {
            otherCraftTypeDataSynchronizeModel = (OtherCraftTypeDataSynchronizeModel)this.dataList.get(i);
            // The version is raised before the type check, so unknown operateType rows still
            // advance it although they are skipped.
            if (version < otherCraftTypeDataSynchronizeModel.dataVersion) {
                version = otherCraftTypeDataSynchronizeModel.dataVersion;
            }
            Map<String, Object> map = ModelMapper.toMap(otherCraftTypeDataSynchronizeModel);
            if (otherCraftTypeDataSynchronizeModel.operateType == 4) {
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateTableCrafType", map);
                continue;
            }
            if (otherCraftTypeDataSynchronizeModel.operateType == 1) {
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertTableCrafType", map);
                continue;
            }
            if (otherCraftTypeDataSynchronizeModel.operateType != 2) continue;
            DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteTableCrafType", map);
        }
        // Reached only after all rows ran; a throwing statement leaves the stored version
        // untouched.
        AppConfigDb.saveDataVersion(database, DataTypeKeys.CRAFT_TYPE, "" + version, "" + version, "0");
    }
}

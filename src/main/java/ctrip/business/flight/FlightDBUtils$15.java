package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.database.AppConfigDb;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.enumclass.BasicOperateTypeEnum;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.ModelMapper;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.BaseDataSyncModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Applies airport strategy sync rows. The version and operate type come from
 * baseDataActionInfoModel, so it must be non-null on every row.
 */
final class FlightDBUtils$15
implements DbTransaction {
    final ArrayList dataList;

    FlightDBUtils$15(ArrayList arrayList) {
        this.dataList = arrayList;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        BaseDataSyncModel baseDataSyncModel;
        // Starts from the stored version, so an empty list writes it back unchanged.
        int version = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.AIRPORT_STRATEGY));
        int size = this.dataList.size();
        for (int i = 0; i < size; ++i) {
            baseDataSyncModel = (BaseDataSyncModel)this.dataList.get(i);
            if (version < baseDataSyncModel.baseDataActionInfoModel.dataVersion) {
                version = baseDataSyncModel.baseDataActionInfoModel.dataVersion;
            }
            // one row built from the model and its action and region parts
            Map<String, Object> hashMap = ModelMapper.toMap(baseDataSyncModel);
            // putAll overwrites existing keys, so a field name shared across the parts takes the
            // region value, then the action value, then the base value.
            hashMap.putAll(ModelMapper.toMap(baseDataSyncModel.baseDataActionInfoModel));
            hashMap.putAll(ModelMapper.toMap(baseDataSyncModel.baseDataRegionInfoModel));
            if (baseDataSyncModel.baseDataActionInfoModel.operateType == BasicOperateTypeEnum.Update) {
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "updateAirportStrategy", hashMap);
                continue;
            }
            if (baseDataSyncModel.baseDataActionInfoModel.operateType == BasicOperateTypeEnum.Add) {
                DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "insertAirportStrategy", hashMap);
                continue;
            }
            // Any operate type other than Update, Add or Delete is skipped, but it has still
            // raised the version.
            if (baseDataSyncModel.baseDataActionInfoModel.operateType != BasicOperateTypeEnum.Delete) continue;
            DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(database, "deleteAirportStrategy", hashMap);
        }
        AppConfigDb.saveDataVersion(database, DataTypeKeys.AIRPORT_STRATEGY, "" + version, "" + version, "0");
    }
}

package ctrip.business.database;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.enumclass.BasicOperateTypeEnum;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.BaseDataSyncModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Applies synced ID card rows, then records the highest data version seen under
 * DataTypeKeys.ID_CARD_DATA.
 */
final class AppConfigDb$2
  implements DbTransaction
{
  final ArrayList items;
  
  AppConfigDb$2(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }
  
  @Override
  public void execute(SQLiteDatabase paramSQLiteDatabase) throws SqliteException
  {
    // Starting from the stored version means the saved value can only stay equal or rise. For
    // example, stored 12 with incoming 15 and 13 saves 15.
    int maxVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.ID_CARD_DATA));
    
    int m = this.items.size();
    for (int k = 0; k < m; k++)
    {
      BaseDataSyncModel localBaseDataSyncModel = (BaseDataSyncModel)this.items.get(k);
      
      if (maxVersion < localBaseDataSyncModel.baseDataActionInfoModel.dataVersion) {
        maxVersion = localBaseDataSyncModel.baseDataActionInfoModel.dataVersion;
      }
      
      Map localMap;
      (localMap = new HashMap()).put("dataSort", localBaseDataSyncModel.baseDataActionInfoModel.dataSort);
      
      localMap.put("dataFor", localBaseDataSyncModel.baseDataActionInfoModel.dataFor);
      
      localMap.put("itemKey", localBaseDataSyncModel.itemKey);
      
      localMap.put("itemID", localBaseDataSyncModel.itemID);
      
      localMap.put("itemName", localBaseDataSyncModel.itemName);
      
      // Rows whose operateType is none of Update, Add or Delete are skipped, but their version was
      // already counted above.
      if (localBaseDataSyncModel.baseDataActionInfoModel.operateType == BasicOperateTypeEnum.Update) {
        DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "updateTableIDCard", localMap);
      } else if (localBaseDataSyncModel.baseDataActionInfoModel.operateType == BasicOperateTypeEnum.Add) {
        DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "insertTableIDCard", localMap);
      } else if (localBaseDataSyncModel.baseDataActionInfoModel.operateType == BasicOperateTypeEnum.Delete) {
        DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "deleteTableIDCard", localMap);
      }
    }
    // This runs after the loop even for an empty list, rewriting the stored version unchanged.
    AppConfigDb.saveDataVersion(paramSQLiteDatabase, DataTypeKeys.ID_CARD_DATA, "" + maxVersion, "" + maxVersion, "0");
  }
}

package ctrip.business.database;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * Applies synced nation rows, then saves the highest data version under
 * DataTypeKeys.NATION_DATA.
 */
final class AppConfigDb$5
  implements DbTransaction
{
  final ArrayList items;
  
  AppConfigDb$5(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }
  
  @Override
  public void execute(SQLiteDatabase paramSQLiteDatabase) throws SqliteException
  {
    // Seeded from the stored version, so the saved value never drops below it.
    int maxVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.NATION_DATA));
    
    int m = this.items.size();
    for (int k = 0; k < m; k++)
    {
      OtherNationDataSynchronizeModel localOtherNationDataSynchronizeModel = (OtherNationDataSynchronizeModel)this.items.get(k);
      if (maxVersion < localOtherNationDataSynchronizeModel.dataVersion) {
        maxVersion = localOtherNationDataSynchronizeModel.dataVersion;
      }
      // An operateType of 4 runs the update, 1 the insert and 2 the delete. Other values write
      // nothing but still count toward the version.
      if (localOtherNationDataSynchronizeModel.operateType == 4) {
        DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "updateOtherNation", localOtherNationDataSynchronizeModel);
      } else if (localOtherNationDataSynchronizeModel.operateType == 1) {
        DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "insertOtherNation", localOtherNationDataSynchronizeModel);
      } else if (localOtherNationDataSynchronizeModel.operateType == 2) {
        DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "deleteOtherNation", localOtherNationDataSynchronizeModel);
      }
    }
    // Written after the loop, so it also runs when items is empty.
    AppConfigDb.saveDataVersion(paramSQLiteDatabase, DataTypeKeys.NATION_DATA, "" + maxVersion, "" + maxVersion, "0");
  }
}

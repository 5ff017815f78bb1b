package ctrip.business.database;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.OtherCantonDataSynchronizeModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * Applies synced canton rows, then saves the highest data version under
 * DataTypeKeys.CANTON_DATA.
 */
final class AppConfigDb$4
  implements DbTransaction
{
  final ArrayList items;
  
  AppConfigDb$4(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }
  
  @Override
  public void execute(SQLiteDatabase paramSQLiteDatabase) throws SqliteException
  {
    // Seeded from the stored version, so the saved value never drops below it.
    int maxVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.CANTON_DATA));
    
    int m = this.items.size();
    for (int k = 0; k < m; k++)
    {
      OtherCantonDataSynchronizeModel localOtherCantonDataSynchronizeModel = (OtherCantonDataSynchronizeModel)this.items.get(k);
      if (maxVersion < localOtherCantonDataSynchronizeModel.dataVersion) {
        maxVersion = localOtherCantonDataSynchronizeModel.dataVersion;
      }
      // An operateType of 4 runs the update, 1 the insert and 2 the delete. Other values write
      // nothing but still count toward the version.
      if (localOtherCantonDataSynchronizeModel.operateType == 4) {
        DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "updateOtherAddress", localOtherCantonDataSynchronizeModel);
      } else if (localOtherCantonDataSynchronizeModel.operateType == 1) {
        DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "insertOtherAddress", localOtherCantonDataSynchronizeModel);
      } else if (localOtherCantonDataSynchronizeModel.operateType == 2) {
        DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "deleteOtherAddress", localOtherCantonDataSynchronizeModel);
      }
    }
    // Written after the loop, so it also runs when items is empty.
    AppConfigDb.saveDataVersion(paramSQLiteDatabase, DataTypeKeys.CANTON_DATA, "" + maxVersion, "" + maxVersion, "0");
  }
}

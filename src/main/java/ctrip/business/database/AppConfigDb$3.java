/*
 * Runs inside a DbTransaction on the business database. It reads the stored subnet mask version,
 * walks the synced rows in list order and sends each to a named SQL statement chosen by its
 * operateType. It then writes back the largest version seen. The rows list is captured at
 * construction and read only in execute.
 */
package ctrip.business.database;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.OtherSubnetMaskDataSynchronizeModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * Applies synced subnet mask rows, then saves the highest data version under
 * DataTypeKeys.SUBNET_MASK_DATA.
 */
final class AppConfigDb$3
  implements DbTransaction
{
  final ArrayList items;
  
  AppConfigDb$3(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }
  
  @Override
  public void execute(SQLiteDatabase paramSQLiteDatabase) throws SqliteException
  {
    // Starting from the stored version keeps the saved value from going below it. For example,
    // stored 5 with rows at 3 and 9 saves 9, and an empty list saves 5 back.
    int maxVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.SUBNET_MASK_DATA));
    
    int m = this.items.size();
    for (int k = 0; k < m; k++)
    {
      OtherSubnetMaskDataSynchronizeModel localOtherSubnetMaskDataSynchronizeModel = (OtherSubnetMaskDataSynchronizeModel)this.items.get(k);
      // The version counts even when the row's SQL later fails or its operateType matches none of
      // the three branches.
      if (maxVersion < localOtherSubnetMaskDataSynchronizeModel.dataVersion) {
        maxVersion = localOtherSubnetMaskDataSynchronizeModel.dataVersion;
      }
      try
      {
        if (localOtherSubnetMaskDataSynchronizeModel.operateType == 4) {
          DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "updateTableSubnetMask", localOtherSubnetMaskDataSynchronizeModel);
        } else if (localOtherSubnetMaskDataSynchronizeModel.operateType == 1) {
          DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "insertTableSubnetMask", localOtherSubnetMaskDataSynchronizeModel);
        } else if (localOtherSubnetMaskDataSynchronizeModel.operateType == 2) {
          DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "deleteTableSubnetMask", localOtherSubnetMaskDataSynchronizeModel);
        }
      }
      catch (Exception localException1)
      {
        localException1.printStackTrace();
      }
    }
    AppConfigDb.saveDataVersion(paramSQLiteDatabase, DataTypeKeys.SUBNET_MASK_DATA, "" + maxVersion, "" + maxVersion, "0");
  }
}

package ctrip.business.database;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.viewmodel.UserSelectRecord;

import java.util.ArrayList;

/**
 * Passes each UserSelectRecord directly to "saveAllUserInfo" on the given database, in list order.
 * No lookup decides between insert and update here.
 */
final class AppConfigDb$7
  implements DbTransaction
{
  final ArrayList items;
  
  AppConfigDb$7(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }
  
  @Override
  public void execute(SQLiteDatabase paramSQLiteDatabase) throws SqliteException
  {
    int i = this.items.size();
    for (int j = 0; j < i; j++)
    {
      UserSelectRecord localUserSelectRecord = (UserSelectRecord)this.items.get(j);
      
      DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(paramSQLiteDatabase, "saveAllUserInfo", localUserSelectRecord);
    }
  }
}

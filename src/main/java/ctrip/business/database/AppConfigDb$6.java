package ctrip.business.database;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.viewmodel.UserSelectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Saves each UserSelectRecord as a row keyed by cache bean, item key, item value and user,
 * choosing between insert and update per record.
 */
final class AppConfigDb$6
  implements DbTransaction
{
  final ArrayList items;
  
  AppConfigDb$6(ArrayList paramArrayList)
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
      Map localMap;
      (localMap = new HashMap()).put("cachebean", localUserSelectRecord.getCacheBeanName());
      localMap.put("item_key", localUserSelectRecord.getItem_key());
      localMap.put("item_value", localUserSelectRecord.getItem_value());
      localMap.put("user", localUserSelectRecord.getUserid());
      boolean noResult;
      ArrayList localArrayList;
      // A null result counts the same as an empty list.
      noResult = (localArrayList = DbManage.getInstance(DbManage.DBType.ctripUserInfo).queryList("needInsert", HashMap.class, localMap)) == null;
      // insert when no stored record matches, otherwise update it
      if ((noResult) || (localArrayList.size() <= 0)) {
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).execute("insertUserInfo", localMap);
      } else {
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).execute("updateUserInfo", localMap);
      }
    }
  }
}

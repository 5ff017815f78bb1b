package ctrip.business.database;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.ModelMapper;
import ctrip.business.orm.SqliteException;
import ctrip.business.viewmodel.CitylistVersionTableModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Transaction body that runs "updateListVersion" once per CitylistVersionTableModel in items, all
 * on the database handed to execute.
 */
final class AppConfigDb$1
  implements DbTransaction
{
  final ArrayList items;
  
  AppConfigDb$1(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }
  
  @Override
  public void execute(SQLiteDatabase paramSQLiteDatabase) throws SqliteException
  {
    Iterator localIterator = this.items.iterator();
    while (localIterator.hasNext())
    {
      CitylistVersionTableModel localCitylistVersionTableModel = (CitylistVersionTableModel)localIterator.next();
      // Each model is turned into a map by ModelMapper before binding. An empty list writes
      // nothing.
      Map localMap = ModelMapper.toMap(localCitylistVersionTableModel);
      DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "updateListVersion", localMap);
    }
  }
}

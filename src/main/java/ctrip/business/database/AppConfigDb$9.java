package ctrip.business.database;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.AdDataModel;
import ctrip.business.other.model.AdURLModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rebuilds ad data. Module 1 URL rows are written after a delete, while module 2 and 3 entries are
 * inserted or updated one at a time.
 */
final class AppConfigDb$9
  implements DbTransaction
{
  final ArrayList items;
  
  AppConfigDb$9(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }
  
  @Override
  public void execute(SQLiteDatabase paramSQLiteDatabase) throws SqliteException
  {
    // The delete runs before the loop so it cannot remove the rows inserted below.
    DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "deleteAdUrlData", null);
    int i = this.items.size();
    for (int j = 0; j < i; j++) {
      if (((AdDataModel)this.items.get(j)).moduleType == 1)
      {
        ArrayList localArrayList = ((AdDataModel)this.items.get(j)).adURLsList;
        int m = 0;
        while (m < localArrayList.size())
        {
          HashMap localHashMap2;
          (localHashMap2 = new HashMap()).put("moduleType", Integer.valueOf(1));
          // url_Index is the position in adURLsList, stored as a string. For example, the third
          // URL gets "2".
          localHashMap2.put("url_Index", "" + m);
          AdURLModel localAdURLModel = (AdURLModel)localArrayList.get(m);
          localHashMap2.put("ad_URL", localAdURLModel.imageURL);
          localHashMap2.put("action_URL", localAdURLModel.actionURL);
          DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "insertAdUrlData", localHashMap2);
          
          m++;
        }
      }
      else if ((((AdDataModel)this.items.get(j)).moduleType == 2) || (((AdDataModel)this.items.get(j)).moduleType == 3))
      {
        AdDataModel localAdDataModel = (AdDataModel)this.items.get(j);
        // Entries with a null or empty URL list are skipped. Only the first URL's image is kept,
        // and action_URL is stored empty.
        if ((localAdDataModel.adURLsList != null) && (localAdDataModel.adURLsList.size() > 0))
        {
          HashMap localHashMap1;
          (localHashMap1 = new HashMap()).put("moduleType", Integer.valueOf(localAdDataModel.moduleType));
          // For these modules url_Index holds adDataID rather than a list position.
          localHashMap1.put("url_Index", localAdDataModel.adDataID);
          localHashMap1.put("ad_URL", ((AdURLModel)localAdDataModel.adURLsList.get(0)).imageURL);
          localHashMap1.put("action_URL", "");
          localHashMap1.put("start_Time", localAdDataModel.adStartTime);
          localHashMap1.put("end_Time", localAdDataModel.adEndTime);
          boolean noResult;
          ArrayList localArrayList2;
          noResult = (localArrayList2 = DbManage.getInstance(DbManage.DBType.ctripBusiness).queryList("getLancherData", HashMap.class, localHashMap1)) == null;
          // A null or empty lookup result leads to an insert; otherwise the existing row is
          // updated.
          if ((noResult) || (localArrayList2.size() <= 0)) {
            DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "insertLancherData", localHashMap1);
          } else {
            DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "updateLancherData", localHashMap1);
          }
        }
      }
    }
  }
}

/*
 * Runs inside a DbTransaction. Starting from the stored debit card version, it walks each synced
 * record and tracks the highest version. Each record that passes the dataFor mask is flattened,
 * with its sub items, into a column map. That map goes to the update, insert or delete statement
 * chosen by operateType. The largest version is written once, after every record has been handled.
 */
package ctrip.business.database;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.SqliteException;
import ctrip.business.other.model.BaseDataSyncModel;
import ctrip.business.other.model.SubBaseDataModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Applies synced debit card rows to the business database, then saves the highest data version
 * under DataTypeKeys.DEBIT_CARD_DATA.
 */
final class AppConfigDb$8
  implements DbTransaction
{
  final ArrayList items;
  
  AppConfigDb$8(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }
  
  @Override
  public void execute(SQLiteDatabase paramSQLiteDatabase) throws SqliteException
  {
    // The stored version is the floor. Stored 7 with records at 4 and 12 gives 12, and no records
    // saves 7 again.
    int maxVersion = StringUtil.toInt(AppConfigDb.getDataVersion(DataTypeKeys.DEBIT_CARD_DATA));
    
    Iterator localIterator = this.items.iterator();
    BaseDataSyncModel localBaseDataSyncModel;
    while (localIterator.hasNext())
    {
      localBaseDataSyncModel = (BaseDataSyncModel)localIterator.next();
      
      // This is read before the dataFor check, so records that are filtered out and never stored
      // still raise the saved version.
      if (maxVersion < localBaseDataSyncModel.baseDataActionInfoModel.dataVersion) {
        maxVersion = localBaseDataSyncModel.baseDataActionInfoModel.dataVersion;
      }
      // only records whose dataFor has all bits of 0xB set are stored
      if ((localBaseDataSyncModel.baseDataActionInfoModel.dataFor & 0xB) == 11)
      {
        HashMap localHashMap2;
        (localHashMap2 = new HashMap()).put("itemKey", localBaseDataSyncModel.itemKey);
        localHashMap2.put("itemID", localBaseDataSyncModel.itemID);
        localHashMap2.put("itemCode", localBaseDataSyncModel.itemCode);
        localHashMap2.put("itemName", localBaseDataSyncModel.itemName);
        localHashMap2.put("itemShortName", localBaseDataSyncModel.itemShortName);
        localHashMap2.put("itemNameEN", localBaseDataSyncModel.itemNameEN);
        localHashMap2.put("itemNamePY", localBaseDataSyncModel.itemNamePY);
        localHashMap2.put("itemNameJP", localBaseDataSyncModel.itemNameJP);
        localHashMap2.put("itemFirstLetterEN", localBaseDataSyncModel.itemFirstLetterEN);
        localHashMap2.put("itemFirstLetterPY", localBaseDataSyncModel.itemFirstLetterPY);
        localHashMap2.put("categoryBitMap", localBaseDataSyncModel.baseDataActionInfoModel.categoryBitMap);
        
        localHashMap2.put("dataSort", localBaseDataSyncModel.baseDataActionInfoModel.dataSort);
        // Sub items are matched by name, ignoring case. A name that appears twice keeps its last
        // code. A name that never appears leaves its SubID key out of the map.
        Iterator localIterator2 = localBaseDataSyncModel.subBaseDataList.iterator();
        while (localIterator2.hasNext())
        {
          SubBaseDataModel localSubBaseDataModel = (SubBaseDataModel)localIterator2.next();
          if ("CCD".equalsIgnoreCase(localSubBaseDataModel.subItemName)) {
            localHashMap2.put("SubID_CCD", localSubBaseDataModel.subItemCode);
          } else if ("CCY".equalsIgnoreCase(localSubBaseDataModel.subItemName)) {
            localHashMap2.put("SubID_CCY", localSubBaseDataModel.subItemCode);
          } else if ("DC".equalsIgnoreCase(localSubBaseDataModel.subItemName)) {
            localHashMap2.put("SubID_DC", localSubBaseDataModel.subItemCode);
          } else if ("ALI".equalsIgnoreCase(localSubBaseDataModel.subItemName)) {
            localHashMap2.put("SubID_ALI", localSubBaseDataModel.subItemCode);
          }
        }
        // For operateType values other than 4, 1 or 2, the map is built but no statement runs.
        if (localBaseDataSyncModel.baseDataActionInfoModel.operateType.getValue() == 4) {
          DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "updateDebitCardData", localHashMap2);
        } else if (localBaseDataSyncModel.baseDataActionInfoModel.operateType.getValue() == 1) {
          DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "insertDebitCardData", localHashMap2);
        } else if (localBaseDataSyncModel.baseDataActionInfoModel.operateType.getValue() == 2) {
          DbManage.getInstance(DbManage.DBType.ctripBusiness).executeSql(paramSQLiteDatabase, "deleteDebitCardData", localHashMap2);
        }
      }
    }
    // Nothing in the loop catches exceptions, so an exception from executeSql ends execute before
    // this save and the version stays unchanged.
    AppConfigDb.saveDataVersion(paramSQLiteDatabase, DataTypeKeys.DEBIT_CARD_DATA, "" + maxVersion, "" + maxVersion, "0");
  }
}

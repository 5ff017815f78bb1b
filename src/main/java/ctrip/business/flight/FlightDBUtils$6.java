package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.ModelMapper;
import ctrip.business.orm.SqliteException;
import ctrip.business.viewmodel.FocusFlightMessageModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * Inserts focus flight messages one row at a time. A null or empty list writes nothing.
 */
final class FlightDBUtils$6
implements DbTransaction {
    final ArrayList messageList;

    FlightDBUtils$6(ArrayList arrayList) {
        this.messageList = arrayList;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        if (this.messageList != null && this.messageList.size() > 0) {
            FocusFlightMessageModel focusFlightMessageModel;
            int size = this.messageList.size();
            for (int i = 0; i < size; ++i) {
                focusFlightMessageModel = (FocusFlightMessageModel)this.messageList.get(i);
                Map<String, Object> map = ModelMapper.toMap(focusFlightMessageModel);
                // The boolean is stored as 1 or 0, replacing whatever toMap put under isRead.
                if (focusFlightMessageModel.isRead) {
                    map.put("isRead", 1);
                } else {
                    map.put("isRead", 0);
                }
                DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "focusMessageListInsertList", map);
            }
        }
    }
}

/*
 * Saves a message about a followed flight inside a DbTransaction. execute maps the model's
 * flightVarModel, not the FocusFlightModel itself, to columns, adds the follow date, message text,
 * last-update time and a read flag, and then runs focusMessageListInsertMessage on the user-info
 * database.
 */
package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.ModelMapper;
import ctrip.business.orm.SqliteException;
import ctrip.foundation.util.DateUtil;

import java.util.Map;

final class FlightDBUtils$8
implements DbTransaction {
    final FocusFlightModel focusFlight;
    final String message;
    final boolean isRead;

    FlightDBUtils$8(FocusFlightModel focusFlightModel, String message, boolean isRead) {
        this.focusFlight = focusFlightModel;
        this.message = message;
        this.isRead = isRead;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        Map<String, Object> map = ModelMapper.toMap(this.focusFlight.flightVarModel);
        // Both dates are stored as strings formatted by DateUtil, but with different format codes:
        // 6 here and 1 for update_time.
        map.put("focus_date", DateUtil.formatDate(this.focusFlight.getFouceDate(), 6));
        map.put("message", this.message);
        map.put("update_time", DateUtil.formatDate(this.focusFlight.getLastUpdateDate(), 1));
        // The boolean flag is stored as an integer column: true gives 1, false gives 0.
        if (this.isRead) {
            map.put("isRead", 1);
        } else {
            map.put("isRead", 0);
        }
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "focusMessageListInsertMessage", map);
    }
}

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

/**
 * Marks the messages for one focus flight as read.
 */
final class FlightDBUtils$10
implements DbTransaction {
    final FocusFlightModel focusFlight;

    FlightDBUtils$10(FocusFlightModel focusFlightModel) {
        this.focusFlight = focusFlightModel;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        Map<String, Object> map = ModelMapper.toMap(this.focusFlight.flightVarModel);
        // Uses date format 6, the same format the message insert uses for focus_date.
        map.put("focus_date", DateUtil.formatCalendar(this.focusFlight.getFouceDate(), 6));
        map.put("isRead", 1);
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "focusMessageListUpdatetoRead", map);
    }
}

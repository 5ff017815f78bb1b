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
 * Adds a focus flight. focusFlight must be non-null because it is dereferenced directly.
 */
final class FlightDBUtils$3
implements DbTransaction {
    final FocusFlightModel focusFlight;

    FlightDBUtils$3(FocusFlightModel focusFlightModel) {
        this.focusFlight = focusFlightModel;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        Map<String, Object> map = ModelMapper.toMap(this.focusFlight.flightVarModel);
        // The date uses format 6 and update_date uses format 1, so the two are stored differently.
        map.put("date", DateUtil.formatCalendar(this.focusFlight.getFouceDate(), 6));
        map.put("update_date", DateUtil.formatCalendar(this.focusFlight.getLastUpdateDate(), 1));
        // boardingGate is put only when the extra model exists. Otherwise no such key reaches the
        // statement.
        if (this.focusFlight.flightVarExModel != null) {
            map.put("boardingGate", this.focusFlight.flightVarExModel.boardingGate);
        }
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "addFocusFlights", map);
    }
}

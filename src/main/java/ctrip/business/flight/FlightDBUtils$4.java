package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.flight.model.FlightFullVarItemModel;
import ctrip.business.flight.model.FocusFlightModel;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.ModelMapper;
import ctrip.business.orm.SqliteException;
import ctrip.foundation.util.DateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Updates a stored focus flight. A null focusFlight writes nothing.
 */
final class FlightDBUtils$4
implements DbTransaction {
    final FocusFlightModel focusFlight;

    FlightDBUtils$4(FocusFlightModel focusFlightModel) {
        this.focusFlight = focusFlightModel;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        if (this.focusFlight != null) {
            FlightFullVarItemModel flightFullVarItemModel = this.focusFlight.flightVarModel;
            Map<String, Object> hashMap = new HashMap<>();
            // When flightVarModel is null, the map holds only boardingGate (if present),
            // update_date and date.
            if (flightFullVarItemModel != null) {
                hashMap = ModelMapper.toMap(flightFullVarItemModel);
            }
            if (this.focusFlight.flightVarExModel != null) {
                hashMap.put("boardingGate", this.focusFlight.flightVarExModel.boardingGate);
            }
            // The dates are put after the model map, so they replace any same-named model values.
            hashMap.put("update_date", DateUtil.formatCalendar(this.focusFlight.getLastUpdateDate(), 1));
            hashMap.put("date", DateUtil.formatCalendar(this.focusFlight.getFouceDate(), 6));
            DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "updateFlights", hashMap);
        }
    }
}

package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.SqliteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Deletes a focus flight matched by flight number, date and both airport codes.
 */
final class FlightDBUtils$5
implements DbTransaction {
    final String flightNo;
    final String date;
    final String departAirportCode;
    final String arriveAirportCode;

    FlightDBUtils$5(String flightNo, String date, String departAirportCode, String arriveAirportCode) {
        this.flightNo = flightNo;
        this.date = date;
        this.departAirportCode = departAirportCode;
        this.arriveAirportCode = arriveAirportCode;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("flight_no", this.flightNo);
        // The date string is passed as given. It is not formatted here, unlike the dates built
        // from FocusFlightModel elsewhere.
        hashMap.put("date", this.date);
        hashMap.put("depart_airport_code", this.departAirportCode);
        hashMap.put("arrive_airport_code", this.arriveAirportCode);
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "removeFocusFlights", hashMap);
    }
}

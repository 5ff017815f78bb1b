/*
 * Stores a followed airline for the current user inside a database transaction. The constructor
 * keeps the airline model, and execute, given an open SQLiteDatabase, flattens it to a column map
 * with ModelMapper, adds the user id and city codes, and then runs the named statement
 * insertAttentionAirLineModel on the user-info database.
 */
package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.flight.model.FlightAttentionAirLineInformationModel;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.ModelMapper;
import ctrip.business.orm.SqliteException;
import ctrip.foundation.util.StringUtil;

import java.util.Map;

final class FlightDBUtils$16
implements DbTransaction {
    final FlightAttentionAirLineInformationModel airLineModel;

    FlightDBUtils$16(FlightAttentionAirLineInformationModel flightAttentionAirLineInformationModel) {
        this.airLineModel = flightAttentionAirLineInformationModel;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        Map<String, Object> map = ModelMapper.toMap(this.airLineModel);
        // If StringUtil.isEmpty reports the cached user id as empty, it is stored unchanged;
        // otherwise it is trimmed first, so trim only runs on a non-empty value.
        map.put("userId", StringUtil.isEmpty(BusinessController.getAttribute(CacheKeyEnum.user_id)) ? BusinessController.getAttribute(CacheKeyEnum.user_id) : BusinessController.getAttribute(CacheKeyEnum.user_id).trim());
        map.put("departCityCode", StringUtil.isEmpty(this.airLineModel.departCityCode) ? "" : this.airLineModel.departCityCode);
        map.put("arriveCityCode", StringUtil.isEmpty(this.airLineModel.arriveCityCode) ? "" : this.airLineModel.arriveCityCode);
        // The insert is skipped when isContainAttentionAirLine returns true, so the map is built
        // even when nothing is written.
        if (!FlightDBUtils.isContainAttentionAirLine(this.airLineModel)) {
            DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "insertAttentionAirLineModel", map);
        }
    }
}

/*
 * Inserts a push message for the current user through a DbTransaction. The constructor keeps the
 * message model and a task id, and execute maps the model to columns, adds the task id, the cached
 * user id and a read flag, and then runs insertPushMessageModel on the user-info database.
 */
package ctrip.business.flight;

import android.database.sqlite.SQLiteDatabase;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.flight.model.AttentionPushMessageInformationModel;
import ctrip.business.orm.DbTransaction;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.DbManage;
import ctrip.business.orm.ModelMapper;
import ctrip.business.orm.SqliteException;

import java.util.Map;

final class FlightDBUtils$17
implements DbTransaction {
    final AttentionPushMessageInformationModel pushMessage;
    final int taskId;

    FlightDBUtils$17(AttentionPushMessageInformationModel attentionPushMessageInformationModel, int taskId) {
        this.pushMessage = attentionPushMessageInformationModel;
        this.taskId = taskId;
    }

    @Override
    public void execute(SQLiteDatabase database) throws SqliteException {
        Map<String, Object> map = ModelMapper.toMap(this.pushMessage);
        map.put("taskId", this.taskId);
        map.put("userId", BusinessController.getAttribute(CacheKeyEnum.user_id));
        // Every message written here gets isReaded 0, whatever the model holds.
        map.put("isReaded", 0);
        DbManage.getInstance(DbManage.DBType.ctripUserInfo).executeSql(database, "insertPushMessageModel", map);
    }
}

package ctrip.android.busmanager;

import android.content.Context;
import android.content.Intent;

import ctrip.android.view.home.CtripBootActivity;
import ctrip.android.view.push.PushReceiver;
import ctrip.base.logical.component.commonview.notification.CtripNotification;
import ctrip.base.logical.component.commonview.notification.ParamModel;
import ctrip.business.bus.BusObject;
import ctrip.business.database.AppConfigDb;
import ctrip.foundation.util.StringUtil;

/**
 * "hotel_comment/...": comment/push shows a hotel comment push (the push's intent, with its
 * PARAM_PUSH_MSG_* extras) as a notification; a tap goes through the boot page to the hotel's
 * comment page. Shown only while the user keeps push messages on, and only with a text.
 */
public class HotelCommentBusObject extends BusObject {

    public HotelCommentBusObject() {
        super("hotel_comment");
    }

    @Override
    public Object doDataJob(Context context, String businessName, Object... params) {
        if ("hotel_comment/comment/push".equalsIgnoreCase(businessName) && params.length > 0
                && "T".equals(AppConfigDb.getValue(AppConfigDb.KEY_PUSH_NOTICE))
                && !StringUtil.isEmpty(((Intent) params[0]).getStringExtra("PARAM_PUSH_MSG_BODY"))) {
            Intent push = (Intent) params[0];
            String title = push.getStringExtra("PARAM_PUSH_MSG_TITLE");
            ParamModel model = new ParamModel();
            model.title = StringUtil.isEmpty(title) ? "旅行助手" : title;
            model.content = push.getStringExtra("PARAM_PUSH_MSG_BODY");
            model.intent = new Intent(context, CtripBootActivity.class);
            model.intent.setAction("hotel_message_push_action");
            model.intent.putExtra(PushReceiver.FROMPUSHINTENT, true);
            model.intent.putExtra("PARAM_PUSH_MSG_EXT", push.getStringExtra("PARAM_PUSH_MSG_EXT"));
            new CtripNotification(context.getApplicationContext()).execute(model);
        }
        return null;
    }
}

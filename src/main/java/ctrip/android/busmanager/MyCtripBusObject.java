/*
 * Answers bus calls for the "myctrip" module by matching the business name against
 * MyCtripConstants, ignoring case. One name starts the FAQ list activity and returns null. Another
 * returns the account home fragment class, and any other name returns null.
 */
package ctrip.android.busmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ctrip.android.busconstants.MyCtripConstants;
import ctrip.android.view.myctrip.fragment.MyCtripHomeFragmentV2;
import ctrip.android.view.myctrip.more.FAQListActivity;
import ctrip.business.bus.BusObject;

/**
 * "myctrip/...": the account module's pages (MyCtripConstants names them).
 */
public class MyCtripBusObject extends BusObject {

    public MyCtripBusObject() {
        super("myctrip");
    }

    @Override
    public Object doDataJob(Context context, String businessName, Object... params) {
        if (MyCtripConstants.BIZNAME_GOTO_FAQ_ACTIVITY.equalsIgnoreCase(businessName)) {
            Intent intent = new Intent(context, FAQListActivity.class);
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (MyCtripConstants.BIZNAME_GET_MyCtripHomeFragmentV2_CLASS.equalsIgnoreCase(businessName)) {
            return MyCtripHomeFragmentV2.class;
        }
        return null;
    }
}

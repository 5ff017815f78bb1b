/*
 * Answers bus calls for the "publicproduct" module. "publicproduct/GET_HOME_CLASSNAME" (any case)
 * returns CtripYouthHomeActivity's class, and every other name returns null.
 */
package ctrip.android.busmanager;

import android.content.Context;

import ctrip.android.youth.activity.CtripYouthHomeActivity;
import ctrip.business.bus.BusObject;

/**
 * "publicproduct/...": the app's shared pages. GET_HOME_CLASSNAME is the home screen's class.
 */
public class PublicProductBusObject extends BusObject {

    public PublicProductBusObject() {
        super("publicproduct");
    }

    @Override
    public Object doDataJob(Context context, String businessName, Object... params) {
        if ("publicproduct/GET_HOME_CLASSNAME".equalsIgnoreCase(businessName)) {
            // Callers get a Class object, not a String.
            return CtripYouthHomeActivity.class;
        }
        return null;
    }
}

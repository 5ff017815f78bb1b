/*
 * Answers bus calls for the "login" module. Only "login/setLoginEntrance" (any case) with at least
 * one parameter acts, and every call returns null.
 */
package ctrip.android.busmanager;

import android.content.Context;

import ctrip.base.logical.util.LoginEntranceConfig;
import ctrip.business.bus.BusObject;
import ctrip.business.enumclass.LoginEntranceEnum;

/**
 * "login/...": setLoginEntrance records where the next login starts.
 */
public class LoginBusObject extends BusObject {

    public LoginBusObject() {
        super("login");
    }

    @Override
    public Object doDataJob(Context context, String businessName, Object... params) {
        if ("login/setLoginEntrance".equalsIgnoreCase(businessName) && params.length > 0) {
            // A first parameter that is not a LoginEntranceEnum throws ClassCastException, and
            // null is stored as is.
            LoginEntranceConfig.loginEntrance = (LoginEntranceEnum) params[0];
        }
        return null;
    }
}

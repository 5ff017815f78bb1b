package ctrip.business.controller;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.ThreadStateManager;

/**
 * The business layer's shared state: the application, the attributes (user id, client id…) kept
 * across runs in preferences, and the cancel state of running requests.
 */
public class BusinessController {
    private static final String PREFS = "BusinessController";

    public static Application getApplication() {
        return CtripBaseApplication.getInstance();
    }

    private static SharedPreferences prefs() {
        return getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The attribute's value, "" when none was set. */
    public static String getAttribute(CacheKeyEnum key) {
        return prefs().getString(key.name(), "");
    }

    public static void setAttribute(CacheKeyEnum key, String value) {
        prefs().edit().putString(key.name(), value).apply();
    }

    public static void saveClientID(String clientID) {
        setAttribute(CacheKeyEnum.client_id, clientID);
    }

    /** Client ids the server hands out now are 20 digits; older ones are shorter. */
    public static boolean isNewVersionClientID(String clientID) {
        return clientID != null && clientID.matches("\\d{20}");
    }

    public static void setThreadState(String token, ThreadStateEnum state) {
        ThreadStateManager.setThreadState(token, state);
    }
}

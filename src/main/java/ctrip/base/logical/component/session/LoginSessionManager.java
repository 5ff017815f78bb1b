package ctrip.base.logical.component.session;

import android.content.Intent;

import ctrip.base.logical.component.CtripBaseApplication;

/**
 * Tells the pages that show the user's account that the login state has changed (the broadcast
 * the my-account pages listen to).
 */
public class LoginSessionManager {
    public static final String ACTION_LOGIN_STATE = "ctrip.android.view.BroadcastReceiver.myctrip";

    private static LoginSessionManager instance;

    public static synchronized LoginSessionManager getInstance() {
        if (instance == null) {
            instance = new LoginSessionManager();
        }
        return instance;
    }

    public void refreshLoginState() {
        CtripBaseApplication app = CtripBaseApplication.getInstance();
        app.sendBroadcast(new Intent(ACTION_LOGIN_STATE).setPackage(app.getPackageName()));
    }
}

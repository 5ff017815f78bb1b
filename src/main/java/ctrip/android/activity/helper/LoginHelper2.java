package ctrip.android.activity.helper;

import android.app.Activity;
import android.content.Intent;

import ctrip.base.logical.model.exchangeModel.CtripLoginModel;

/**
 * Opens the login page for a result: the caller's onActivityResult gets "member result " and
 * "login fragment tag" (the model's tag).
 */
public class LoginHelper2 {
    public static final int LOGIN_REQUEST_CODE = 16385;
    /** the local broadcast the login page sends once a member has signed in */
    public static final String LOGIN_ACTION = "ctrip.android.view.BroadcastReceiver.myctrip";
    private static final String LOGIN_PAGE = "ctrip.base.logical.component.commonview.login.CtripLoginActivity";

    public static void goLogin(CtripLoginModel loginModel, Activity activity) {
        if (loginModel == null || activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, LOGIN_PAGE);
        intent.putExtra("LoginModelBuilder", loginModel.getBuilder());
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }
}

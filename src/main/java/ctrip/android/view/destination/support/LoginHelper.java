package ctrip.android.view.destination.support;

import android.app.Activity;

import ctrip.android.activity.helper.LoginHelper2;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;

/**
 * Member login for the guide community: the callback gets the login screen's result.
 */
public class LoginHelper {

    public static void startLogin(Activity activity, ActivityStarter.OnActivityResultCallback callback) {
        ActivityStarter.register(LoginHelper2.LOGIN_REQUEST_CODE, callback);
        LoginHelper2.goLogin(new CtripLoginModel.LoginModelBuilder(1).creat(), activity);
    }
}

package ctrip.android.view.urihandle;

import android.app.Activity;
import android.text.TextUtils;

import ctrip.android.activity.helper.WebNavigator;
import ctrip.base.logical.component.CtripBaseApplication;

/**
 * Opens an address from the current screen: one of the app's own schemes goes to the screen that
 * handles it, a web address to the web container.
 */
public class UriHandler {

    public static void handleUri(String uri) {
        Activity activity = CtripBaseApplication.getInstance().getCurrentActivity();
        if (activity != null && !TextUtils.isEmpty(uri)) {
            WebNavigator.openUrl(activity, uri);
        }
    }
}

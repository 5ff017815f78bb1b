package ctrip.android.activity.manager;

import android.app.Activity;
import android.content.Intent;

import ctrip.android.view.h5.activity.H5Container;

/**
 * Opens web pages of the app's own domains in the web container.
 */
public class H5JumpManager {
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(activity, H5Container.class);
        intent.putExtra("load url", url);
        activity.startActivity(intent);
    }
}

package ctrip.android.view.destination.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Routes the guide (destination) links, ctrip://wireless/destination/... and
 * ctripyouth://wireless/destination/..., into the guide module.
 */
public class H5GSRouter {
    public static final String START_URL = "ctrip://wireless/destination/";
    public static final String START_URL_YOUTH = "ctripyouth://wireless/destination/";
    private static final String GUIDE_HOME = "ctrip.android.view.destination.gshome.GSHomeActivity";

    public static void gotoUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClassName(activity, GUIDE_HOME);
        activity.startActivity(intent);
    }
}

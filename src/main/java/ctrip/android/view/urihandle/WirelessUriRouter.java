package ctrip.android.view.urihandle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import ctrip.android.view.h5.activity.H5Container;

/**
 * Routes ctrip://wireless/... and ctripyouth://wireless/... links by their first path segment:
 * "h5" opens the page given by the "url" parameter in the web container.
 */
public class WirelessUriRouter {
    public static void route(Activity activity, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null || uri.getPathSegments().isEmpty()) {
            return;
        }
        String page = uri.getPathSegments().get(0);
        if ("h5".equals(page)) {
            String url = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(url)) {
                Intent webIntent = new Intent(activity, H5Container.class);
                webIntent.putExtra("load url", url);
                activity.startActivity(webIntent);
            }
        }
    }
}

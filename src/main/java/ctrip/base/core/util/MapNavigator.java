/*
 * Opens directions to a place held in a bundle. navigate first tries a maps web URL from the start
 * point to the place, then a geo: URI for the place alone, and shows a toast when no app takes
 * either. openRoute does the same.
 */
package ctrip.base.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Shows the way from a point to a place in the phone's map app. The place comes in a bundle as
 * mGeoLatStr / mGeoLongStr.
 */
public class MapNavigator {

    private final Context context;

    private MapNavigator(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new navigator bound to the given context.
     */
    public static MapNavigator getInstance(Context context) {
        return new MapNavigator(context);
    }

    public void navigate(String fromLongitude, String fromLatitude, String fromName, Bundle to, String toAddress) {
        // Both points are written latitude first, so the longitude argument goes second in saddr.
        String url = "http://maps.google.com/maps?saddr=" + fromLatitude + "," + fromLongitude + "&daddr="
                + to.getString("mGeoLatStr") + "," + to.getString("mGeoLongStr");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The context need not be an activity, and starting one from a non-activity context needs
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback marks the place itself, labelled with the encoded address, or with
            // nothing when the address is null.
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + to.getString("mGeoLatStr") + ","
                    + to.getString("mGeoLongStr") + "?q=" + to.getString("mGeoLatStr") + "," + to.getString("mGeoLongStr")
                    + "(" + Uri.encode(toAddress == null ? "" : toAddress) + ")"));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException none) {
                Toast.makeText(context, "没有可用的地图应用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void openRoute(String fromLongitude, String fromLatitude, String fromName, Bundle to, String toAddress) {
        navigate(fromLongitude, fromLatitude, fromName, to, toAddress);
    }
}

/*
 * Worker thread that resolves a readable address for a point and posts a distance line to a
 * LocationCallback on the given Handler's thread. It is configured through the deprecated full
 * constructor, or through the no-argument constructor plus the chainable setters. A handler and
 * views must be set before start(), since run() uses both. The address lookup runs on this thread
 * and only the view update is posted.
 */
package ctrip.android.view.hotel.inland.list2;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.foundation.util.StringUtil;

public class LocationThread extends Thread {
    private Handler handler;
    private String latitude;
    private String longitude;
    private String sourceName;
    /**
     * When true, run() adds the my-location label, tries the cached address before a lookup, and
     * calls hide() after showing the text.
     */
    boolean useCurrentLocation = false;

    LocationCallback callback;

    public LocationThread() {

    }

    @Deprecated
    public LocationThread(Handler handler, String latitude, String longitude, String sourceName, boolean useCurrentLocation, TextView view, View progressView) {
        this.handler = handler;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sourceName = sourceName;
        this.useCurrentLocation = useCurrentLocation;

        callback = new LocationViewCallback(view, progressView);
    }

    public LocationThread setHandler(Handler handler) {
        this.handler = handler;

        return this;
    }

    public LocationThread setViews(TextView view, View progressView) {
        callback = new LocationViewCallback(view, progressView);

        return this;
    }

    public LocationThread setLatitude(String latitude) {
        this.latitude = latitude;

        return this;
    }

    public LocationThread setUseCurrentLocation(boolean useCurrentLocation) {
        this.useCurrentLocation = useCurrentLocation;

        return this;
    }

    public LocationThread setLongitude(String longitude) {
        this.longitude = longitude;

        return this;
    }

    public LocationThread setSourceName(String sourceName) {
        this.sourceName = sourceName;

        return this;
    }

    @Override
    public void run() {
        String poi = "";
        // The label gets a trailing space, so with current location on the title reads distance
        // label, my-location label, space, then address.
        String text = CtripBaseApplication.getInstance().getResources().getString(R.string.hotel_my_location);
        text = text + " ";
        String title = CtripBaseApplication.getInstance().getResources().getString(R.string.hotel_distance);
        if(useCurrentLocation) {
            title += text;
        }

        // With current location on, a lookup runs only if no cached address exists; otherwise it
        // runs only when both coordinates are non-empty.
        if(useCurrentLocation) {
            poi = LocationHelper.getCachedAddress();
            if(TextUtils.isEmpty(poi)) {
                LocationChangeInfo info = LocationHelper.getAddressInfo(CtripBaseApplication.getInstance(),StringUtil.toDouble(latitude),StringUtil.toDouble(longitude));
                if(info != null) {
                    poi = info.formattedAddress;
                }
            }
        } else {
            if(!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                LocationChangeInfo info = LocationHelper.getAddressInfo(CtripBaseApplication.getInstance(),StringUtil.toDouble(latitude),StringUtil.toDouble(longitude));
                if(info != null) {
                    poi = info.formattedAddress;
                }
            }
        }

        // Fall back to raw coordinates when no address could be resolved
        String msg = "";
        if(!TextUtils.isEmpty(poi)) {
            msg = title + poi;
        } else {
            // The fallback uses LocationHelper's cached coordinates, not the latitude and
            // longitude passed to this thread.
            msg = title + String.valueOf(LocationHelper.getCachedLatitude()) + "," + String.valueOf(LocationHelper.getCachedLongitude());
        }

        final String text1 = msg;
        // Views must only be touched on their own thread, so the finished text is handed to the
        // handler rather than set here.
        handler.post(new Runnable() {
            public void run() {
                callback.showText(text1);
                callback.show();
                if(useCurrentLocation) {
                    callback.hide();
                }
            }
        });

    }

}

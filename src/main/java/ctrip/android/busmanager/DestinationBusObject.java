package ctrip.android.busmanager;

import android.content.Context;

import ctrip.android.view.destination.h5.H5GSPlugin;
import ctrip.android.view.h5.view.H5Fragment;
import ctrip.business.bus.BusObject;

/**
 * "destination/...": H5GSPlugin is the guide plug-in of a web page (params: the page's H5WebView
 * and its H5Fragment).
 */
public class DestinationBusObject extends BusObject {

    public DestinationBusObject() {
        super("destination");
    }

    @Override
    public Object doDataJob(Context context, String businessName, Object... params) {
        if ("destination/H5GSPlugin".equalsIgnoreCase(businessName) && params.length > 1) {
            return new H5GSPlugin((H5Fragment) params[1]);
        }
        return null;
    }
}

// Stand-in for the AMap location SDK: one location, with error code 0 for a fix (12: no position could be had).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;

    public AMapLocation(Location location) {
        super(location);
        errorCode = 0;
    }

    AMapLocation(int errorCode) {
        super("amap");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

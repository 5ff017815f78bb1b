// Stand-in for the AMap search SDK: the AMap search servers can't be reached here, so a lookup finds no address.
package com.amap.api.services.geocoder;

import android.content.Context;

public class GeocodeSearch {
    public GeocodeSearch(Context context) {
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        return null;
    }
}

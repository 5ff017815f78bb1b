// Stand-in for the AMap search SDK: the AMap search servers can't be reached here, so a reverse-geocode answers the
// nearest place of a small table (the cities of the stand-in server's catalogue, by district) within 50 km of the
// point asked, and no address farther from all of them.
package com.amap.api.services.geocoder;

import android.content.Context;

public class GeocodeSearch {
    /** province|city|district|latitude|longitude */
    private static final String[] PLACES = {
            "北京市|北京市|东城区|39.928|116.416", "北京市|北京市|朝阳区|39.921|116.443", "北京市|北京市|海淀区|39.959|116.298",
            "上海市|上海市|黄浦区|31.230|121.480", "上海市|上海市|浦东新区|31.220|121.540", "上海市|上海市|徐汇区|31.190|121.440",
            "浙江省|杭州市|西湖区|30.259|120.130", "东京都|东京|台东区|35.715|139.797"};

    public GeocodeSearch(Context context) {
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        String[] nearest = null;
        double best = 50;
        for (String place : PLACES) {
            String[] f = place.split("\\|");
            double north = (Double.parseDouble(f[3]) - query.getPoint().getLatitude()) * 111.2;
            double east = (Double.parseDouble(f[4]) - query.getPoint().getLongitude()) * 111.2
                    * Math.cos(Math.toRadians(query.getPoint().getLatitude()));
            double km = Math.sqrt(north * north + east * east);
            if (km < best) {
                best = km;
                nearest = f;
            }
        }
        return nearest == null ? null : new RegeocodeAddress(nearest[0], nearest[1], nearest[2]);
    }
}

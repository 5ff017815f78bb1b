/*
 * Replaces the shown markers with groups formed by screen distance. Each hotel is projected to
 * screen pixels and compared with every group's anchor, which is the pixel point of that group's
 * first hotel. A hotel joins a group when both its x and y offsets are under the gap, so the test
 * area is a square. Single-hotel groups use the ordinary hotel marker. A larger group gets one
 * count marker that carries its member list, and the click listener uses that list to zoom in.
 */
package ctrip.base.logical.util.map;

import android.content.Context;
import android.graphics.Point;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import ctrip.foundation.util.DensityUtil;

/**
 * Hotel markers grouped by their distance on the screen: hotels within 40dp of a group's first
 * hotel share one marker titled with their count, which zooms in one level when tapped; a lone
 * hotel gets its own marker.
 */
public class MapClusterManager extends MapHotelTagUtils {

    public MapClusterManager(Context context, AMap aMap) {
        super(context, aMap);
    }

    @Override
    public void showItems(List<HotelMapItem> items) {
        clearItems();
        int gap = DensityUtil.dipToPixel(40);
        ArrayList<ArrayList<HotelMapItem>> groups = new ArrayList<ArrayList<HotelMapItem>>();
        ArrayList<Point> centres = new ArrayList<Point>();
        for (HotelMapItem item : items) {
            Point point = aMap.getProjection().toScreenLocation(item.position);
            ArrayList<HotelMapItem> group = null;
            // The loop does not stop at the first match, so a point close to several anchors joins
            // the last of them. A null projection skips the search entirely.
            for (int i = 0; i < centres.size() && point != null; i++) {
                Point centre = centres.get(i);
                // Example: if the gap is 80px, the anchor is (100,100) and the point is (150,170),
                // then dx=50 and dy=70 are both under 80 and the hotel joins. For (190,100),
                // dx=90, so the hotel starts a new group.
                if (Math.abs(centre.x - point.x) < gap && Math.abs(centre.y - point.y) < gap) {
                    group = groups.get(i);
                }
            }
            if (group == null) {
                group = new ArrayList<HotelMapItem>();
                groups.add(group);
                // A hotel with no screen point starts a group anchored at (0,0), and later hotels
                // near that corner can join it.
                centres.add(point == null ? new Point() : point);
            }
            group.add(item);
        }
        for (ArrayList<HotelMapItem> group : groups) {
            if (group.size() == 1) {
                addHotelMarker(group.get(0));
            } else {
                // The group marker stands on the first member's position, not on the group's
                // average position.
                LatLng position = group.get(0).position;
                Marker marker = aMap.addMarker(new MarkerOptions().position(position).title(String.valueOf(group.size())));
                // The member list is attached so that the click listener can tell count markers
                // apart by their List object.
                marker.setObject(group);
                markers.add(marker);
            }
        }
        listenToMap();
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only count markers from this manager are handled. Returning false leaves other
                // taps to the map's default handling.
                if (markers.contains(marker) && marker.getObject() instanceof List) {
                    // Centres on the tapped group and zooms in by one level, which spreads its
                    // hotels apart on screen for the next grouping.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(),
                            aMap.getCameraPosition().zoom + 1));
                    return true;
                }
                return false;
            }
        });
    }
}

/*
 * Drives an AMap 2D MapView for the Gaode map page. The constructor draws a pin for each of the
 * page's places that has a position and moves the camera to fit them. showCategory adds or removes
 * markers of nearby places of one kind, searched around the first of the page's places.
 * showLocation keeps at most one "my position" marker. Per-kind markers and the latest request
 * token per kind live in two maps. These let a reply that arrives after a newer call for the same
 * kind be dropped.
 */
package ctrip.android.view.destination.poi.list.map.helper;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import ctrip.android.view.destination.poi.list.map.PoiListGaodeMapActivity;
import ctrip.android.view.destination.poi.list.service.PoiSearchCallback;
import ctrip.android.view.destination.support.map.bean.DestinationOverLay;
import ctrip.android.youth.R;
import ctrip.business.districtEx.model.DistrictPoiSearchForMapResultModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The AMap page's markers: the page's places, the places of each kind switched on around the
 * first of them (5 km), and "my position".
 */
public class GSMapHelper {

    /**
     * Sent as the search radius in kilometres for every category search.
     */
    private static final String RADIUS_KM = "5";

    final PoiListGaodeMapActivity activity;

    final MapView mapView;

    final AMap map;

    /**
     * Markers added for each kind by the latest accepted search; they are removed when the kind is
     * shown again or switched off.
     */
    private final Map<GSMapType, List<Marker>> categoryMarkers = new HashMap<GSMapType, List<Marker>>();

    /**
     * Latest request token per kind; a search reply only counts if its token is still the one
     * stored here.
     */
    private final Map<GSMapType, Object> categoryRequests = new HashMap<GSMapType, Object>();

    private Marker locationMarker;

    public GSMapHelper(PoiListGaodeMapActivity activity) {
        this.activity = activity;
        mapView = (MapView) activity.findViewById(R.id.gs_map_view);
        // The map view gets no saved state; only onCreate and, in destroy, onDestroy are forwarded
        // to it here.
        mapView.onCreate(null);
        map = mapView.getMap();
        ArrayList<LatLng> points = new ArrayList<LatLng>();
        if (activity.dataList != null) {
            for (DestinationOverLay overLay : activity.dataList) {
                Marker marker = addMarker(overLay);
                if (marker != null) {
                    points.add(marker.getPosition());
                }
            }
        }
        fit(points);
    }

    /**
     * Returns null and draws nothing for an overlay without a position. Otherwise it stores the
     * new marker on the overlay as well as returning it.
     */
    private Marker addMarker(DestinationOverLay overLay) {
        LatLng position = overLay.getLatLng();
        if (position == null) {
            return null;
        }
        overLay.marker = map.addMarker(new MarkerOptions().position(position).title(overLay.itemName)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_map_pin)));
        return overLay.marker;
    }

    /**
     * With no points the camera stays put. One point is centered at zoom 15. Two or more are
     * framed by their bounds with 80 pixels of padding.
     */
    private void fit(List<LatLng> points) {
        if (points.size() == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 15));
        } else if (points.size() > 1) {
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (LatLng point : points) {
                bounds.include(point);
            }
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 80));
        }
    }

    /** Shows (or takes away) the places of the kind around the page's first place. */
    public void showCategory(final GSMapType type, boolean show) {
        // A fresh token on every call, hiding included, so a search still pending from an earlier
        // show is ignored when it answers.
        final Object request = new Object();
        categoryRequests.put(type, request);
        // The kind's old markers are cleared first, so showing a kind twice never doubles its
        // markers.
        List<Marker> old = categoryMarkers.remove(type);
        if (old != null) {
            for (Marker marker : old) {
                marker.remove();
            }
        }
        // There is nothing to search around when the page has no places or its first place has no
        // position.
        if (!show || activity.dataList == null || activity.dataList.isEmpty() || activity.dataList.get(0).getLatLng() == null) {
            return;
        }
        LatLng center = activity.dataList.get(0).getLatLng();
        // The kind becomes one bit of the search mask: SIGHT 1, SHOPPING 2, FUNNY 4, RESTAURANT 8,
        // TRANSPORT 1 << 5 = 32, and HOTEL 0x10, which equals 1 << 4.
        int bit = type == GSMapType.HOTEL ? 0x10 : 1 << type.code;
        PoiMapHelper.searchPoiForMap(bit, String.valueOf(center.latitude), String.valueOf(center.longitude), RADIUS_KM,
                new PoiSearchCallback<List<DistrictPoiSearchForMapResultModel>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<DistrictPoiSearchForMapResultModel> result, int total) {
                        // Drops the reply when the page is closing or a newer call for this kind
                        // has replaced the token.
                        if (activity.isFinishing() || categoryRequests.get(type) != request) {
                            return;
                        }
                        List<Marker> markers = new ArrayList<Marker>();
                        for (DistrictPoiSearchForMapResultModel group : result) {
                            for (DestinationOverLay overLay : PoiMapHelper.toOverLays(group.itemList, type)) {
                                // Skips nearby places that the page's own list already contains,
                                // as contains judges equality, so they are not pinned twice.
                                if (!activity.dataList.contains(overLay)) {
                                    Marker marker = addMarker(overLay);
                                    if (marker != null) {
                                        markers.add(marker);
                                    }
                                }
                            }
                        }
                        categoryMarkers.put(type, markers);
                    }

                    // A failed search leaves the kind with no markers, since the old ones were
                    // already removed.
                    @Override
                    public void onFail(ResponseModel responseModel) {
                    }
                });
    }

    /** Marks points[0], points[1] (latitude, longitude) with the icon and title; moveTo moves the map there. */
    public void showLocation(String[] points, int iconRes, String title, boolean moveTo) {
        LatLng position = new LatLng(StringUtil.toDouble(points[0]), StringUtil.toDouble(points[1]));
        // Removes the previous location marker first, so only the latest position is shown.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        locationMarker = map.addMarker(new MarkerOptions().position(position).title(title)
                .icon(BitmapDescriptorFactory.fromResource(iconRes)));
        if (moveTo) {
            map.moveCamera(CameraUpdateFactory.newLatLng(position));
        }
    }

    public void destroy() {
        mapView.onDestroy();
    }
}

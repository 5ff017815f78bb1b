/*
 * Lets the user pick a location on an AMap 2D map for a place being added. The start point comes
 * from the arguments or the cached user position. A map tap moves the marker and starts an address
 * lookup on a background thread. 确定 returns the current latitude, longitude and address as
 * RESULT_OK. These three fields are the shared state: pick() overwrites them, the lookup fills in
 * the address later, and the button returns whatever they hold when pressed.
 */
package ctrip.android.view.destination.merchant;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.view.destination.support.map.impl.AmapUtil;
import ctrip.android.youth.R;

/**
 * Where a place being added lies: a tap on the map marks the point and looks its address up; 确定
 * hands back latitude, longitude and address (the point given, else the user's, at first).
 */
public class GSMerchantMapFragment extends GSBaseFragment {

    private MapView mapView;

    private TextView addressView;

    private double latitude;

    private double longitude;

    private String address = "";

    @Override
    public View createContentView(View root, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "Add POI map";
        Bundle args = getArguments();
        // Each coordinate falls back to the cache on its own. Arguments with only a latitude
        // therefore pair it with the cached longitude.
        latitude = args != null ? args.getDouble("latitude", CityModelHelper.getCachedLatitude()) : CityModelHelper.getCachedLatitude();
        longitude = args != null ? args.getDouble("longitude", CityModelHelper.getCachedLongitude()) : CityModelHelper.getCachedLongitude();
        // A missing address becomes empty text rather than null for the view and the result.
        address = args != null && args.getString("address") != null ? args.getString("address") : "";
        View view = getInflater().inflate(R.layout.gs_merchant_map, null);
        view.findViewById(R.id.common_titleview_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        view.findViewById(R.id.tv_map_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("latitude", latitude);
                data.putExtra("longitude", longitude);
                data.putExtra("address", address);
                // If the user confirms before the lookup returns, the address is still the empty
                // string set by pick().
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
        addressView = (TextView) view.findViewById(R.id.tv_map_address);
        addressView.setText(address);
        mapView = (MapView) view.findViewById(R.id.merchant_map);
        // MapView needs onCreate with the saved state before getMap(), and before the onResume,
        // onPause and onDestroy calls forwarded below.
        mapView.onCreate(savedInstanceState);
        final AMap map = mapView.getMap();
        // Without a usable coordinate, the map keeps its default camera and has no marker until
        // the first tap.
        if (CityModelHelper.isAvailableCoordinate(latitude, longitude)) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
            map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)));
        }
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // Clearing the map removes the previous marker, so only the tapped point stays
                // marked.
                map.clear();
                map.addMarker(new MarkerOptions().position(point));
                pick(point.latitude, point.longitude);
            }
        });
        return view;
    }

    /** Marks the point and looks its address up off the main thread. */
    void pick(final double lat, final double lon) {
        latitude = lat;
        longitude = lon;
        address = "";
        // Raw coordinates show until the address arrives, for example 31.2, 121.4.
        addressView.setText(lat + ", " + lon);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Address found = AmapUtil.getLocation(lat, lon);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A result applies only if its point is still the latest pick; a later tap
                        // changes latitude and longitude, so a stale answer is dropped. The view
                        // must also still exist. A null result keeps the coordinate text.
                        if (found != null && lat == latitude && lon == longitude && getView() != null) {
                            address = found.getFeatureName();
                            addressView.setText(address);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }
}

/*
 * Shows a map with one marker for each place passed in the intent. The base onCreate calls
 * loadViewData, initViews and initData in that order, so the items are read before the map exists
 * and the markers are added after it does. The camera is then fitted around all markers.
 */
package ctrip.base.logical.util.map;

import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;

import ctrip.foundation.util.DensityUtil;

/**
 * A simple map of places in China: a marker (title, subtitle) for each SimpleMapItemInfo of the
 * extra PARAM_ITEMS_LIST, the view fitted round them.
 */
public class CtripBaiduMapActivity extends CtripBaseMapActivity {
    protected SimpleMapItemInfo[] items = new SimpleMapItemInfo[0];

    @Override
    public void loadViewData() {
        Object list = getIntent().getSerializableExtra("PARAM_ITEMS_LIST");
        // If the extra is missing or is not an array, items stays empty and initData draws
        // nothing.
        if (list instanceof Object[]) {
            Object[] objects = (Object[]) list;
            items = new SimpleMapItemInfo[objects.length];
            for (int i = 0; i < objects.length; i++) {
                // Any element that is not a SimpleMapItemInfo throws a ClassCastException here.
                items[i] = (SimpleMapItemInfo) objects[i];
            }
        }
    }

    @Override
    public void initViews() {
        FrameLayout root = new FrameLayout(this);
        // The fragment transaction needs a container id, and a view built in code has none until
        // one is generated.
        root.setId(View.generateViewId());
        setContentView(root);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // commitNow runs the transaction before returning, so the fragment is already added when
        // getMap is called. If getMap still returns null, initData returns at once.
        getSupportFragmentManager().beginTransaction().add(root.getId(), mapFragment).commitNow();
        aMap = mapFragment.getMap();
    }

    @Override
    public void initData() {
        if (aMap == null || items.length == 0) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (SimpleMapItemInfo item : items) {
            // Null entries get no marker and do not widen the bounds.
            if (item == null) {
                continue;
            }
            LatLng position = new LatLng(item.latitude, item.longitude);
            aMap.addMarker(new MarkerOptions().position(position).title(item.title).snippet(item.subTitle));
            bounds.include(position);
        }
        // The 40dp padding keeps the outermost markers away from the map's edges.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), DensityUtil.dipToPixel(40)));
    }
}

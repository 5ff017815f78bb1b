package ctrip.base.logical.util.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

import android.os.Bundle;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * Base of the map screens. The screen's layout hosts AMap's SupportMapFragment; the screen puts
 * its map in {@link #aMap}, and this base moves the camera and shows the screen's dialogs (their
 * buttons come back to the screen by tag).
 */
public class CtripBaseMapActivity extends CtripServerActivity {
    protected AMap aMap;
    /** the screen shows the bottom tab bar */
    public boolean mNeedTabBar;
    /** the page cache bean is dropped when the screen goes */
    public boolean mNeedRemoveCacheBean = true;

    /**
     * The screen's steps: loadViewData (the page data), initViews (the layout), initData (the map
     * and its contents), onPostInit; onMapLoadFinished runs once the map has loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadViewData();
        initViews();
        initData();
        if (aMap != null) {
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    onMapLoadFinished();
                }
            });
        }
        onPostInit();
    }

    public void loadViewData() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void onPostInit() {
    }

    public void onMapLoadFinished() {
    }

    /** shows the area within {@code radiusKm} km of {@code center} */
    public void zoomToArea(LatLng center, float radiusKm) {
        if (aMap == null || center == null || radiusKm <= 0) {
            return;
        }
        double dLat = radiusKm / 111.0;
        double dLng = radiusKm / (111.0 * Math.max(0.01, Math.cos(Math.toRadians(center.latitude))));
        LatLngBounds bounds = LatLngBounds.builder().include(new LatLng(center.latitude - dLat, center.longitude - dLng))
                .include(new LatLng(center.latitude + dLat, center.longitude + dLng)).build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
    }

    /** fits the view round the items */
    public void fitMarkers(ArrayList<HotelMapItem> items) {
        if (aMap == null || items == null || items.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (HotelMapItem item : items) {
            builder.include(item.getPosition());
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), DensityUtil.dipToPixel(40)));
    }

    /** how many of the items lie in what the map shows */
    public int countVisibleMarkers(ArrayList<HotelMapItem> items) {
        if (aMap == null || items == null) {
            return 0;
        }
        LatLngBounds bounds = aMap.getProjection().getVisibleRegion().latLngBounds;
        int count = 0;
        for (HotelMapItem item : items) {
            if (bounds.contains(item.getPosition())) {
                count++;
            }
        }
        return count;
    }

    /** a screen with a search-centre marker draws it here (address found off the main thread) */
    public void addCenterMarker(boolean showInfoWindow, String title, LatLng latLng) {
    }

    /** the distance in metres from the map's centre to the east edge of what is shown */
    public float getVisibleRadius() {
        if (aMap == null) {
            return 0;
        }
        LatLng center = aMap.getCameraPosition().target;
        LatLng northeast = aMap.getProjection().getVisibleRegion().latLngBounds.northeast;
        return (float) (StringUtil.getDistance(center.latitude, center.longitude, center.latitude, northeast.longitude) * 1000);
    }

    public void onPositiveBtnClick(String tag) {
    }

    public void onNegtiveBtnClick(String tag) {
    }

    public void onSingleBtnClick(String tag) {
    }

    public float getZoomLevel() {
        return aMap == null ? 0 : aMap.getCameraPosition().zoom;
    }

    public LatLng getMapCenter() {
        return aMap == null ? null : aMap.getCameraPosition().target;
    }

    /** centres the map on {@code latLng}, keeping the zoom */
    public void moveToLocation(LatLng latLng) {
        if (aMap != null && latLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    public void moveCamera(LatLng latLng, float zoom) {
        if (aMap != null && latLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    public void showSingleButtonDialog(String tag, String title, String content, String buttonText, boolean backable,
            boolean spaceable) {
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
        builder.setDialogTitle(title).setDialogContext(content).setSingleText(buttonText).setBackable(backable)
                .setSpaceable(spaceable);
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
    }

    public void showConfirmDialog(String title, String content, String tag, boolean backable, boolean spaceable,
            String positiveText, String negativeText) {
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag);
        builder.setDialogTitle(title).setDialogContext(content).setPostiveText(positiveText)
                .setNegativeText(negativeText).setBackable(backable).setSpaceable(spaceable);
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
    }

    /** a progress dialog; {@code bussinessCancleable}: closing it cancels the request named by {@code tag} */
    public void showProgressDialog(String title, String content, String tag, boolean backable, boolean spaceable,
            boolean bussinessCancleable) {
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, tag);
        builder.setDialogTitle(title).setDialogContext(content).setBackable(backable).setSpaceable(spaceable)
                .setBussinessCancleable(bussinessCancleable);
        DialogHelper2.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
    }
}

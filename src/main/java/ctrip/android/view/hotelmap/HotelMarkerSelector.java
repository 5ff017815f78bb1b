package ctrip.android.view.hotelmap;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import ctrip.base.logical.util.map.HotelMapItem;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * (高德地图) a marker a hotel; a tap on a marker opens its info window (the map's info window
 * adapter draws it), a tap on the window reports the hotel to the listener.
 */
public class HotelMarkerSelector {
    final Context context;
    final AMap map;
    final HashMap<Marker, WiseHotelInfoViewModel> hotels = new HashMap<Marker, WiseHotelInfoViewModel>();
    /** the marker whose info window shows, or null */
    Marker selectedMarker;
    HotelMarkerListener listener;

    public HotelMarkerSelector(Context context, AMap map) {
        this.context = context;
        this.map = map;
    }

    public void setListener(HotelMarkerListener listener) {
        this.listener = listener;
    }

    /** The markers of the hotels in place of those shown before. */
    public void setHotels(ArrayList<HotelMapItem> items) {
        clear();
        if (items == null) {
            return;
        }
        for (HotelMapItem item : items) {
            Marker marker = map.addMarker(new MarkerOptions().position(item.getPosition())
                    .title(item.hotel.hotelBasicInfo.hotelName));
            hotels.put(marker, item.hotel);
        }
        map.setOnMarkerClickListener(new HotelMarkerSelectorClickListener(this));
        map.setOnInfoWindowClickListener(new HotelMarkerSelectorInfoWindowListener(this));
    }

    public WiseHotelInfoViewModel findModel(Marker marker) {
        return hotels.get(marker);
    }

    public void hideInfoWindow() {
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
            selectedMarker = null;
        }
    }

    public void clear() {
        hideInfoWindow();
        for (Marker marker : hotels.keySet()) {
            marker.remove();
        }
        hotels.clear();
    }
}

package ctrip.base.logical.util.map;

import com.amap.api.maps2d.model.LatLng;

import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * A hotel placed on a map, with its position in the hotel list.
 */
public class HotelMapItem {
    public final LatLng position;
    public final WiseHotelInfoViewModel hotel;
    public final int index;

    public HotelMapItem(LatLng position, WiseHotelInfoViewModel hotel, int index) {
        this.position = position;
        this.hotel = hotel;
        this.index = index;
    }

    public LatLng getPosition() {
        return position;
    }
}

package ctrip.base.logical.util.map;

import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * Told when the hotel of a marker is chosen (its info window tapped).
 */
public interface MapHotelClickListener {
    void onHotelClick(WiseHotelInfoViewModel hotelViewModel);
}

/*
 * Forwards a tap on a marker's info window to the selector's listener, with the model the selector
 * finds for that marker, after logging an action code; with no listener the tap is ignored.
 */
package ctrip.android.view.hotelmap;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

import ctrip.base.logical.util.CtripActionLogUtil;

class HotelMarkerSelectorInfoWindowListener implements AMap.OnInfoWindowClickListener {

	final HotelMarkerSelector selector;

	HotelMarkerSelectorInfoWindowListener(HotelMarkerSelector selector) {
		this.selector = selector;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		if (selector.listener != null) {
			CtripActionLogUtil.logCode("c_hotel_detail");
			selector.listener.onHotelSelected(selector.findModel(marker));
		}
	}
}

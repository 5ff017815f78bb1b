/*
 * Toggles a tapped marker's info window and records the open marker in the selector's
 * selectedMarker, clearing it when the window closes. The tap is always consumed, so it is not
 * passed on.
 */
package ctrip.android.view.hotelmap;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

//Map，标记选择的事件监听器
 class HotelMarkerSelectorClickListener implements AMap.OnMarkerClickListener {

	final HotelMarkerSelector selector;

	HotelMarkerSelectorClickListener(HotelMarkerSelector selector) {
		this.selector = selector;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker.isInfoWindowShown()) {
			marker.hideInfoWindow();
			selector.selectedMarker = null;
		} else {
			marker.showInfoWindow();
			selector.selectedMarker = marker;
		}
		// 消耗事件，这里不往下传递事件了。
		return true;
	}
}

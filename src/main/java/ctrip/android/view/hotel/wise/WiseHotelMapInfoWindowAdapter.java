/*
 * Supplies the inner content of AMap marker info windows on the hotel list map. getInfoWindow
 * returns null, so the map keeps its default frame and asks getInfoContents for the view. That
 * method inflates a new popup on every call, shows the marker title as the hotel name and always
 * hides the discount image. It shows the tag image only when the activity's price marker layer
 * holds a model for the marker.
 */
package ctrip.android.view.hotel.wise;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

import ctrip.android.youth.R;

class WiseHotelMapInfoWindowAdapter implements
		AMap.InfoWindowAdapter {

	final WiseHotelListMapActivity mapActivity;

	WiseHotelMapInfoWindowAdapter(WiseHotelListMapActivity activity) {

		this.mapActivity = activity;
	}

	@Override
	public View getInfoWindow(Marker marker) {

		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {

		View infoWindow = LayoutInflater.from(mapActivity).inflate(R.layout.hotel_model_popup_item, null);

		TextView hotelName = (TextView) infoWindow.findViewById(R.id.map_overlay_hotel_name);
		ImageView discountView = (ImageView) infoWindow.findViewById(R.id.map_overlay_hotel_discount);
		ImageView tagView = (ImageView) infoWindow.findViewById(R.id.map_overlay_hotel_tag);

		discountView.setVisibility(View.GONE);

		hotelName.setText(marker.getTitle());

		// A missing layer counts the same as a marker with no model, and that branch also clears
		// firstLoad.
		if ((mapActivity.priceMarkerLayer != null ? mapActivity.priceMarkerLayer
				.findModel(marker) : null) == null) {

			discountView.setVisibility(View.GONE);
			tagView.setVisibility(View.GONE);

			if (mapActivity.firstLoad) {

				mapActivity.firstLoad = false;
			}
		} else {

			tagView.setVisibility(View.VISIBLE);
		}

		return infoWindow;
	}
}

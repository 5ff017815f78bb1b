/*
 * Supplies the AMap info window for markers, reusing one inflated view whose title and distance
 * lines are refilled from the tapped marker each time. Nearby-facility markers show their name
 * and, when present, their distance text; other markers show just the marker title.
 */
package ctrip.android.view.hotel.inland;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

import ctrip.android.youth.R;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.HotelMapPoiCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;

/**
 * 地图上添加popview
 */
class HotelMapInfoWindowAdapter implements AMap.InfoWindowAdapter{

	private View infoWindowView;
	final HotelDetailMapActivity activity;

	public HotelMapInfoWindowAdapter(HotelDetailMapActivity activity,Context context){
		this.activity = activity;
		infoWindowView = LayoutInflater.from(context).inflate(R.layout.hotel_detail_map_poi_marker_info_window,null);
	}

	@Override
	public View getInfoContents(Marker arg0) {
		// Not used while getInfoWindow returns the custom view.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		if(infoWindowView != null)
		{
			bindInfoWindow(marker);
			return infoWindowView;
		}
		return null;
	}

	private void bindInfoWindow(Marker marker) {
		TextView titleView = (TextView) infoWindowView.findViewById(R.id.info_window_poi_title);
		// The width cap is the screen width less 100 pixels; on a 1080-pixel-wide screen text
		// wraps at 980.
		int maxWidth = activity.getResources().getDisplayMetrics().widthPixels - 50 * 2;
		if(titleView != null)
		{
			// Min width is reset because the shared view may still carry the fixed width set for
			// an earlier facility marker.
			titleView.setMinWidth(0);
			titleView.setMaxWidth(maxWidth);
			titleView.setText(marker.getTitle());
		}
		TextView addressView = (TextView) infoWindowView.findViewById(R.id.info_window_poi_address);
		addressView.setMaxWidth(maxWidth);
		// The distance line starts hidden and only a facility marker with distance text shows it.
		addressView.setVisibility(View.GONE);
		Object o = marker.getObject();
		if(o != null && o instanceof HotelNearbyFacilityInformationViewModel)
		{
			HotelNearbyFacilityInformationViewModel nearbyViewModel = ((HotelNearbyFacilityInformationViewModel)o);
			titleView.setText(nearbyViewModel.name);
			// setWidth fixes the title to 200 pixels for facility markers, overriding the max
			// width set above.
			titleView.setWidth(200);
			if(!StringUtil.isEmpty(nearbyViewModel.distanceDisplayText))
			{
				addressView.setText(nearbyViewModel.distanceDisplayText);
				addressView.setVisibility(View.VISIBLE);
			}
			else
			{
				addressView.setVisibility(View.GONE);
			}
		}
		else if(o instanceof HotelMapPoiCacheBean){
			addressView.setVisibility(View.GONE);
			infoWindowView.setOnClickListener(null);
		}
	}
}

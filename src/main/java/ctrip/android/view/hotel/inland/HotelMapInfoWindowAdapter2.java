/*
 * Builds the contents of a map marker's info window from the hotel that the activity's overlay
 * manager links to that marker. The marker title becomes the hotel name. A discount badge and a
 * tag icon appear only when hotel data is found. getInfoWindow returns null, so under the AMap
 * adapter contract the map keeps its default frame and uses getInfoContents for what goes inside.
 */
package ctrip.android.view.hotel.inland;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

import ctrip.android.youth.R;
import ctrip.base.logical.util.map.MapHotelTagUtils;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

class HotelMapInfoWindowAdapter2 implements AMap.InfoWindowAdapter {
    final HotelListMapActivity activity;

    HotelMapInfoWindowAdapter2(HotelListMapActivity hotelListMapActivity) {
        this.activity = hotelListMapActivity;
    }

    @Override // com.amap.api.maps2d.AMap.InfoWindowAdapter
    public View getInfoContents(Marker marker) {
        WiseHotelInfoViewModel hotelInfo;
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.hotel_model_popup_item, null);
        TextView textView = (TextView) inflate.findViewById(R.id.map_overlay_hotel_name);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.map_overlay_hotel_discount);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.map_overlay_hotel_tag);
        textView.setText(marker.getTitle());
        // Without an overlay manager, the marker is treated as having no hotel data.
        if (this.activity.mapOverlayManager != null) {
            hotelInfo = this.activity.mapOverlayManager.getHotelInfo(marker);
        } else {
            hotelInfo = null;
        }
        if (hotelInfo == null) {
            imageView.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            // A marker without hotel data also clears the activity's firstLoad flag if it is set.
            if (this.activity.firstLoad) {
                this.activity.firstLoad = false;
            }
        } else {
            // Discount code 2 shows the coloured badge and code 4 the grey one; any other code
            // hides the badge.
            int c = MapHotelTagUtils.getDiscountTag(hotelInfo);
            if (c == 2) {
                imageView.setImageResource(R.drawable.s_tag_ios_discout);
                imageView.setVisibility(View.VISIBLE);
            } else if (c == 4) {
                imageView.setImageResource(R.drawable.s_tag_ios_discout_gray);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // The tag icon shows whenever hotel data exists, whatever the discount code.
            imageView2.setVisibility(View.VISIBLE);
        }
        return inflate;
    }

    @Override // com.amap.api.maps2d.AMap.InfoWindowAdapter
    public View getInfoWindow(Marker marker) {
        return null;
    }
}

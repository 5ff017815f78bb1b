/*
 * Builds the view drawn as a hotel marker icon, which HotelMarkerManager supplies through
 * OverlayIconBuilder. It inflates one layout from the manager's context, fills in the name and
 * price, and sets two optional badges from the icon type and the favorite flag.
 */
package ctrip.android.view.hotelmap;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.util.map.OverlayViewFactory;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;

class HotelOverlayInflater implements OverlayViewFactory{

	final HotelMarkerManager owner;

	HotelOverlayInflater(HotelMarkerManager ref) {
		owner = ref;
	}

	@Override
	public View createOverlayView(int type, String title, String text, boolean isFavorite) {
		View root = LayoutInflater.from(owner.context).inflate(R.layout.hotel_model_overlay_item, null);
		TextView tvTitle = (TextView) root.findViewById(R.id.map_overlay_hotel_name);
		TextView tvText = (TextView) root.findViewById(R.id.map_overlay_hotel_price);
		ImageView tvTag = (ImageView) root.findViewById(R.id.map_overlay_hotel_tag);
		ImageView tvHotelFavoriteTag = (ImageView) root.findViewById(R.id.map_overlay_hotel_favorite_tag);
		tvTitle.setText(title);
		tvText.setText(text);
		// The favorite badge shows only for a logged-in member whose hotel is flagged; guests
		// never see it.
		boolean isUserLogin = ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin;
		if(isUserLogin){
			if(isFavorite)
				tvHotelFavoriteTag.setVisibility(View.VISIBLE);
			else
				tvHotelFavoriteTag.setVisibility(View.GONE);
		}else{
			tvHotelFavoriteTag.setVisibility(View.GONE);
		}
		
		// type is the hotel price type from HotelMarkerManager: 1 and 2 each get a corner image,
		// and any other value, including -1 for missing info, hides the tag.
		if (type == 1) {
			tvTag.setImageResource(R.drawable.hotel_corner_hui);
			tvTag.setVisibility(View.VISIBLE);
		}else if(type == 2){
			//团购
			tvTag.setImageResource(R.drawable.hotel_group_buy);
			tvTag.setVisibility(View.VISIBLE);
		}else{
			tvTag.setVisibility(View.GONE);
		}
		return root;
	}
}

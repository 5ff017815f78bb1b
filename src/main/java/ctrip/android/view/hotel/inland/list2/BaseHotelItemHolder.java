/*
 * Caches the child views of one hotel list row so they are looked up once rather than on every
 * bind. findViews must run first on the inflated row: it fills each field, keeps the row as
 * rootView and stores the holder as the row's tag, which is how a recycled row finds its holder
 * again. Subclasses read these fields when binding.
 */
package ctrip.android.view.hotel.inland.list2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripSelfImageView;
import ctrip.base.logical.component.widget.CtripTextView;

public class BaseHotelItemHolder<T> {
	CtripSelfImageView hotelImage;
	TextView hotelName;
	TextView hotelScore;
	ImageView wifiIcon;
	ImageView parkIcon;
	TextView hotelStar;
	TextView hotelArea;
	TextView hotelDistance;
	TextView hotelPrice;
	TextView privilegeIcon;
	ImageView fullRoomIcon;
	CtripTextView generalSpecial;
	TextView grouponIcon;
	TextView promoteIcon;
	TextView ticketIcon;
	TextView giftIcon;
	CtripTextView backMoneyText;
	TextView backMoneyValue;
	TextView joinCtripEntrance;
	ImageView favoriteIcon;

	/**
	 * Kept so subclasses can look up views that have no field here, such as a price layout, at
	 * bind time.
	 */
	View rootView;

	public void findViews(View parent) {
		this.rootView = parent;
		hotelImage = (CtripSelfImageView) parent.findViewById(R.id.hotel_image);
		hotelName = (TextView) parent.findViewById(R.id.hotel_name);
		hotelScore = (TextView) parent.findViewById(R.id.hotel_score);
		wifiIcon = (ImageView) parent.findViewById(R.id.wifi_icon);
		parkIcon = (ImageView) parent.findViewById(R.id.park_icon);
		hotelStar = (TextView) parent.findViewById(R.id.hotel_star);
		hotelArea = (TextView) parent.findViewById(R.id.hotel_area);
		hotelDistance = (TextView) parent.findViewById(R.id.hotel_distance);
		hotelPrice = (TextView) parent.findViewById(R.id.hotel_price);
		fullRoomIcon = (ImageView) parent.findViewById(R.id.full_room_icon);
		generalSpecial = (CtripTextView) parent.findViewById(R.id.genenal_special);
		grouponIcon = (TextView) parent.findViewById(R.id.groupon_icon);
		promoteIcon = (TextView) parent.findViewById(R.id.promote_icon);
		ticketIcon = (TextView) parent.findViewById(R.id.ticket_icon);
		giftIcon = (TextView) parent.findViewById(R.id.gift_icon);
		privilegeIcon = (TextView) parent.findViewById(R.id.privilege_icon);
		backMoneyText = (CtripTextView) parent.findViewById(R.id.back_money_text);
		backMoneyValue = (CtripTextView) parent.findViewById(R.id.back_money_value);
		joinCtripEntrance = (TextView) parent.findViewById(R.id.join_ctrip_entrance);
		favoriteIcon=(ImageView)parent.findViewById(R.id.favorite_icon);
		// The tag is the runtime instance, so a subclass that inherits this method stores itself
		// and passes instanceof checks when the row is recycled.
		parent.setTag(this);
	}
}

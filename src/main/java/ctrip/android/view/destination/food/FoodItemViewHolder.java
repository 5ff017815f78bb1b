/*
 * Holds the views of one food row and binds a FoodPageType to them, including the row's click
 * handling.
 */
package ctrip.android.view.destination.food;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.sender.destination.help.ImageHelper;

class FoodItemViewHolder {

	final FoodIndexFragment fragment;

    FoodItemViewHolder(FoodIndexFragment fragment) {
		this.fragment = fragment;
	}

	View itemView;
	ImageView typeIcon;
	TextView titleView;
	TextView subtitleView;
	
	public void bind(FoodIndexFragment.FoodPageType type) {
		
		typeIcon.setImageBitmap(ImageHelper.getBitmapByResource(fragment.getActivity(), type.iconResId));
		titleView.setText(type.title);
		subtitleView.setText(type.subtitle);
		
		// Only the global-shopping title keeps the compound drawables set by the layout; every
		// other type clears them.
		if (type != FoodIndexFragment.FoodPageType.GLOBALSHOPPING) {
			titleView.setCompoundDrawables(null, null, null, null);
		}
		// A new listener is set on each bind, because a recycled row may now show a different
		// type.
		itemView.setOnClickListener(new FoodItemClickListener(this, type));
	}
}

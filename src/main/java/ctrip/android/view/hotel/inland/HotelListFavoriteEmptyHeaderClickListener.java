/*
 * Click listener set on the header of the empty favourites view. It keeps its provider but does
 * nothing when clicked.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

class HotelListFavoriteEmptyHeaderClickListener implements View.OnClickListener 
{
	final HotelListFavoriteEmptyViewProvider provider;
	
	HotelListFavoriteEmptyHeaderClickListener(HotelListFavoriteEmptyViewProvider provider) 
	{
		this.provider = provider;
	}

	@Override
	public void onClick(View arg0) {
		
		// 点击头部，不做操作
	}
}

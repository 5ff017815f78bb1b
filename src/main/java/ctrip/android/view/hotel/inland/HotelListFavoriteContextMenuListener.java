/*
 * Builds the long-press menu for a favourite hotel: a header with a title and an icon, then one
 * item with id 1 that cancels the favourite.
 */
package ctrip.android.view.hotel.inland;

import android.view.ContextMenu;
import android.view.View;

import ctrip.android.youth.R;

class HotelListFavoriteContextMenuListener implements View.OnCreateContextMenuListener {
	final HotelListFragment2 fragment;
	
	HotelListFavoriteContextMenuListener(HotelListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Strings come through getActivity, so the fragment must be attached when the menu is
		// created.
		menu.setHeaderTitle(fragment.getActivity().getResources().getString(R.string.myhotel_option_choose))
		.setHeaderIcon(R.drawable.top_rectangle_shape_background);
		//菜单项 1: 取消收藏
		menu.add(0, 1, 0, 
				fragment.getActivity().getResources().getString(R.string.myhotel_option_cancel))
		.setIcon(R.drawable.all_oval_angle_shape_normal);
	}
}

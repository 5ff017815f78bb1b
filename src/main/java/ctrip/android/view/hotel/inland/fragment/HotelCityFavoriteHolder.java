/*
 * Caches the name and check-mark views of one favorite-city row so bindView can skip findViewById,
 * along with the owning fragment.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.widget.TextView;

class HotelCityFavoriteHolder {
	TextView nameView;
	TextView checkedView;
    final HotelMyHotelCityFavoriteListFragment fragment;
    
    HotelCityFavoriteHolder(final HotelMyHotelCityFavoriteListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

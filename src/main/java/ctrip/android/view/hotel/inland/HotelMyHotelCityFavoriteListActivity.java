package ctrip.android.view.hotel.inland;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelMyHotelCityFavoriteListFragment;

/**
 * 收藏城市: hosts the cities of the favourite hotels, handing them the page extras; the city picked
 * goes back as the result.
 */
public class HotelMyHotelCityFavoriteListActivity extends CtripBaseActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            HotelMyHotelCityFavoriteListFragment fragment = new HotelMyHotelCityFavoriteListFragment();
            fragment.setArguments(getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, HotelMyHotelCityFavoriteListFragment.class.getName());
        }
    }
}

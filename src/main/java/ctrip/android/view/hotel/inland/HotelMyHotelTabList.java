package ctrip.android.view.hotel.inland;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelMyHotelFavoriteListFragment;

/**
 * 我的酒店: hosts the my-hotel pages, opening on the favourite hotels, handing them the page extras.
 */
public class HotelMyHotelTabList extends CtripBaseActivityV2 {
    private static final String PAGE_FRAGMENT = "ctrip.android.view.hotel.inland.fragment.HotelMyHotelFavoriteListFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // the favourite list takes the page's cache bean under "myhotel"
            Bundle extras = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            extras.putParcelable("myhotel", extras.getParcelable(KEY_EXCHANGE_MODEL));
            Fragment fragment = Fragment.instantiate(this, PAGE_FRAGMENT, extras);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, PAGE_FRAGMENT);
        }
    }

    /** The city picked among the favourites' cities (request 115) goes to the favourite list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PAGE_FRAGMENT);
        if (requestCode == 115 && resultCode == RESULT_OK && fragment instanceof HotelMyHotelFavoriteListFragment) {
            ((HotelMyHotelFavoriteListFragment) fragment).onCityFilterResult(data);
        }
    }
}

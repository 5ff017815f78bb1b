package ctrip.android.view.hotel.inland.fragment;

import android.os.Bundle;

/**
 * The car rental tab of the products recommended after a hotel order.
 */
public class HotelOrderResultForUseCarFragment extends HotelOrderResultFoodAndGroupFragment {

    public static HotelOrderResultForUseCarFragment newInstance(Bundle bundle) {
        HotelOrderResultForUseCarFragment fragment = new HotelOrderResultForUseCarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

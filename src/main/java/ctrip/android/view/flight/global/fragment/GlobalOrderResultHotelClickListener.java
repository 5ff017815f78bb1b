/*
 * Binds one recommended hotel to a tap on its row and routes the tap back to the result fragment,
 * which does the navigation.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.hotel.model.HotelModel;

class GlobalOrderResultHotelClickListener implements android.view.View.OnClickListener {
    
    GlobalOrderResultHotelClickListener(GlobalOrderResultFragment myglobalorderresultfragment, HotelModel hotelmodel) {
        fragment = myglobalorderresultfragment;
        hotel = hotelmodel;
    }

    /**
     * Logs the click, then opens the detail page for the hotel captured at row creation.
     */
    @Override
    public void onClick(View view) {
        CtripActionLogUtil.logCode("c_recommend");
        if(fragment.isRoundTrip) {
        }
        fragment.openHotelDetail(hotel);
    }

    /**
     * Both fields are fixed at construction, so each row's listener opens the hotel it was built
     * with, even if the list is filled again later.
     */
    final GlobalOrderResultFragment fragment;
    final HotelModel hotel;
}

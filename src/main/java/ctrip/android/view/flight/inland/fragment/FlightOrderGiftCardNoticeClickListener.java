/*
 * When clicked, opens the gift-card notice page in the H5 container activity, passing the page
 * address and its title as intent extras.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Intent;
import android.view.View;

import ctrip.android.view.h5.activity.H5Container;
import ctrip.base.logical.component.CtripBaseApplication;

class FlightOrderGiftCardNoticeClickListener implements View.OnClickListener {

    final FlightOrderFragment orderFragment;

    FlightOrderGiftCardNoticeClickListener(FlightOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(CtripBaseApplication.getInstance(), H5Container.class);
        intent.putExtra("load url", "http://m.travel.example/webapp/fpage/index.html#comment?biztype=iflt&cmttype=giftcard");
        intent.putExtra("url title", "礼品卡说明");
        // The intent is built from the application context but started from the fragment's
        // activity, so the fragment must be attached when the click arrives.
        orderFragment.getActivity().startActivity(intent);
    }
}

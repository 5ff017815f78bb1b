package ctrip.android.view.flight.inland.fragment;

import android.view.View;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.view.flight.inland.FlightChangePassengerActivity;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.util.CtripActionLogUtil;

class FlightChangeJourneyAdapter$1 implements android.view.View.OnClickListener {

    final int position;
    final FlightChangeJourneyAdapter adapter;

    /**
     * The position is captured when the view is bound and is used as the journey index on click.
     */
    FlightChangeJourneyAdapter$1(FlightChangeJourneyAdapter flightchangejourneyadapter, int i) {
        adapter = flightchangejourneyadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored, so the page opens once.
        if (!ClickUtil.isFastDoubleClick()) {
            CtripActionLogUtil.logCode("c_change");
            // The index is set before the page starts so that the page reads the chosen journey.
            adapter.fragment.cacheBean.currIndex = position;
            ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(FlightChangePassengerActivity.class), adapter.fragment.cacheBean, null, adapter.fragment, (CtripBaseActivityV2) adapter.fragment.getActivity());
        }
    }
}

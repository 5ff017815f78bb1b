/*
 * Server callback for the passenger card request. On both outcomes it rebuilds the shown passenger
 * widgets from the cached outbound and return card lists, then has the order fragment recheck its
 * passenger list.
 */
package ctrip.android.view.flight.inland.fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.viewmodel.ResponseModel;

class FlightOrderPassengerCardListener implements ServerInterface {

    final FlightOrderFragment orderFragment;

    FlightOrderPassengerCardListener(FlightOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onSuccess(String s, ResponseModel responsemodel, boolean flag) {
        // Success and failure do the same work, so the passenger check runs either way.
        FlightCommUtil.getPersonWidgetShowList(orderFragment.cacheBean.airlinePassengerCardListGo, orderFragment.cacheBean.airlinePassengerCardListReturn);
        // The recheck runs only after the widget lists are rebuilt.
        orderFragment.checkPassengerList();
    }

    @Override
    public void onFail(String s, ResponseModel responsemodel, boolean flag) {
        // A failed request still rebuilds from whatever card lists the cache already holds.
        FlightCommUtil.getPersonWidgetShowList(orderFragment.cacheBean.airlinePassengerCardListGo, orderFragment.cacheBean.airlinePassengerCardListReturn);
        orderFragment.checkPassengerList();
    }
}

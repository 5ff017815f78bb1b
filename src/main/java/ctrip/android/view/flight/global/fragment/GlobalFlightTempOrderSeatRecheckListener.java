/*
 * Server callback for a seat recheck; success and failure alike bump the fragment's retry count,
 * then ask it to check for a sold-out seat.
 */
package ctrip.android.view.flight.global.fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;

class GlobalFlightTempOrderSeatRecheckListener implements ServerInterface {
    final GlobalFlightTempOrderFragment fragment;

    GlobalFlightTempOrderSeatRecheckListener(final GlobalFlightTempOrderFragment paramGlobalFlightTempOrderFragment) {
                this.fragment = paramGlobalFlightTempOrderFragment;
            }

    @Override
    public void onSuccess(String tag, ResponseModel model, boolean cancelable)
    {
        // Counting first lets checkSeatSoldOut see the attempt that just ended.
        this.fragment.qteRetryCount++;
        this.fragment.checkSeatSoldOut();
    }

    @Override
    public void onFail(String tag, ResponseModel model, boolean cancelable)
    {
        // A failed recheck still counts as an attempt.
        this.fragment.qteRetryCount++;
        this.fragment.checkSeatSoldOut();
    }
}

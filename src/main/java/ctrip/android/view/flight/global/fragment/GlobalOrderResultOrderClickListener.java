/*
 * Opens the international order detail when an order row is tapped. It logs c_item, drops fast
 * double taps and passes the captured order id as a decimal string to openOrderDetail. The log
 * comes before the double-tap check, so dropped taps are still logged.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;

import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.util.CtripActionLogUtil;

class GlobalOrderResultOrderClickListener implements android.view.View.OnClickListener {
    
    GlobalOrderResultOrderClickListener(GlobalOrderResultFragment myglobalorderresultfragment, long l) {
        fragment = myglobalorderresultfragment;
        orderId = l;
    }

    @Override
    public void onClick(View view) {
        CtripActionLogUtil.logCode("c_item");
        if(ClickUtil.isFastDoubleClick())
            return;
        if(fragment.isRoundTrip) {
        }
        fragment.openOrderDetail((new StringBuilder()).append("").append(orderId).toString());
    }

    final GlobalOrderResultFragment fragment;
    final long orderId;
}

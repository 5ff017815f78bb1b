/*
 * Click handler for the temp-order fragment: it logs the action code on every tap, then tells the
 * fragment to cancel unless the tap follows too closely on the previous one.
 */
package ctrip.android.view.flight.global.fragment;

import android.view.View;

import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.enumclass.TripTypeEnum;

class GlobalFlightTempOrderFragment$7 implements View.OnClickListener {
    final GlobalFlightTempOrderFragment fragment;

    GlobalFlightTempOrderFragment$7(GlobalFlightTempOrderFragment paramGlobalFlightTempOrderFragment) {
                fragment = paramGlobalFlightTempOrderFragment;
            }

    @Override
    public void onClick(View v) {
        CtripActionLogUtil.logCode("c_next");
        // Logging runs before this guard, so rapid repeat taps are still logged.
        if (!ClickUtil.isFastDoubleClick()) {
            if (TripTypeEnum.RT == fragment.orderCache.tripType) {
            }
            this.fragment.onCancel();
        }
    }
}

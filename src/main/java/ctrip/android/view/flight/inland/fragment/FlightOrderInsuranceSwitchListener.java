/*
 * Handles the aviation-insurance switch. It logs an open or close action code and stores the state
 * on the fragment's insurance package. It then refreshes the insurance view and the insurance text
 * that covers both packages, saves the insurance record and marks a pending submit.
 */
package ctrip.android.view.flight.inland.fragment;

import android.widget.CompoundButton;

import ctrip.base.logical.util.CtripActionLogUtil;

class FlightOrderInsuranceSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final FlightOrderFragment orderFragment;

    FlightOrderInsuranceSwitchListener(FlightOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean ischecked) {
        if (ischecked) {
            CtripActionLogUtil.logCode("c_aviationinsur_open");
        } else {
            CtripActionLogUtil.logCode("c_aviationinsur_close");
        }
        // insurancePackage is written here without a check, so it must exist before this switch
        // fires.
        orderFragment.insurancePackage.isSelectBuy = ischecked;
        orderFragment.refreshInsuranceView(false);
        orderFragment.refreshInsuranceText(orderFragment.insurancePackage != null ? orderFragment.insurancePackage.isSelectBuy : false, orderFragment.childPackage != null ? orderFragment.childPackage.isSelectBuy : false);
        orderFragment.saveInsuranceRecord();
        orderFragment.markPendingSubmit();
    }
}

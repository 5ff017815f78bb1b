/*
 * Handles the delay-insurance switch. It logs an open or close action code and writes the new
 * state into the fragment's child package. It then refreshes the delay-insurance view and the
 * shared insurance text, saves the delay-insurance record and marks the order as pending submit.
 */
package ctrip.android.view.flight.inland.fragment;

import android.widget.CompoundButton;

import ctrip.base.logical.util.CtripActionLogUtil;

class FlightOrderDelayInsuranceSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final FlightOrderFragment orderFragment;

    FlightOrderDelayInsuranceSwitchListener(FlightOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean ischecked) {
        if (ischecked) {
            CtripActionLogUtil.logCode("c_delayinsur_open");
        } else {
            CtripActionLogUtil.logCode("c_delayinsur_close");
        }
        // childPackage is written here without a null check, so it must exist before this switch
        // can fire.
        orderFragment.childPackage.isSelectBuy = ischecked;
        orderFragment.refreshDelayInsuranceView(false);
        orderFragment.refreshInsuranceText(orderFragment.insurancePackage != null ? orderFragment.insurancePackage.isSelectBuy : false, orderFragment.childPackage != null ? orderFragment.childPackage.isSelectBuy : false);
        orderFragment.saveDelayInsuranceRecord();
        orderFragment.markPendingSubmit();
    }
}

/*
 * Receives a chosen contact. A name longer than 20, as measured by StringUtil.getCharLength, is
 * rejected with an alert and nothing is stored. Otherwise the number, with any leading +86
 * removed, becomes the contact mobile.
 */
package ctrip.android.view.flight.inland.fragment;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.contact.ContactSelectListener;
import ctrip.foundation.util.StringUtil;

class FlightOrderFragment$3 implements ContactSelectListener {

    final FlightOrderFragment orderFragment;

    FlightOrderFragment$3(FlightOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onPhoneChosen(String s, String s1, String s2) {
        if (StringUtil.getCharLength(s) > 20) {
            s = FlightPackageHelper.getStringRes(R.string.flight_f3_prompt_name_cn_too_long);
            orderFragment.showSingleButtonDialog(CtripBaseApplication.getInstance().getString(R.string.title_alert), s, "", true, true, null);
            return;
        }
        // Only the exact +86 prefix is removed, so "+86123" becomes "123" while "0086123" is kept
        // unchanged. A null number is passed through as null.
        if (s1 != null && s1.startsWith("+86")) {
            s1 = s1.substring(3);
        }
        orderFragment.setContactMobile(s1);
    }
}

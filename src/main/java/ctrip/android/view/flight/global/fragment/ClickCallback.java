/*
 * Callback a policy card invokes when its order button or its policy content is tapped.
 */
package ctrip.android.view.flight.global.fragment;

import ctrip.sender.flight.global.model.IntlFlightPolicyInfoViewModel;

public interface ClickCallback {
    public void onDetailClick();

    public void onPolicyClick(IntlFlightPolicyInfoViewModel policyInfo);
}

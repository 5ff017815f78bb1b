package ctrip.android.view.flight.listener;

import ctrip.sender.flight.global.model.IntlFlightPolicyInfoViewModel;

/** What a fare list's page hears from its rows: a fare booked, and a fare's rules asked for. */
public interface FlightPolicyListener {
    void onPolicySelected(IntlFlightPolicyInfoViewModel policyInfo);

    void onPolicyInfoClick(IntlFlightPolicyInfoViewModel policyInfo);
}

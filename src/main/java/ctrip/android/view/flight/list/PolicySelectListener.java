/*
 * Callback interface that receives the FlightPolicyInfoViewModel a user selected.
 */
package ctrip.android.view.flight.list;

import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;

public interface PolicySelectListener {
    void onPolicySelected(FlightPolicyInfoViewModel flightPolicyInfoViewModel);
}

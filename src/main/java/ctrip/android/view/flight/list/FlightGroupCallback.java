/*
 * Declares the hook that FlightGroupListAdapter calls with the tapped row's group.
 */
package ctrip.android.view.flight.list;

import ctrip.business.flight.model.FlightGroupInformationModel;

public interface FlightGroupCallback {
	void onGroupSelected(FlightGroupInformationModel group);
}

/*
 * Callback that receives the FlightListItemViewModel of the selected flight row.
 */
package ctrip.android.view.flight.list;

import ctrip.sender.flight.inland.model.FlightListItemViewModel;

public interface FlightItemSelectListener
{
    void onItemSelected(FlightListItemViewModel viewModel);
}

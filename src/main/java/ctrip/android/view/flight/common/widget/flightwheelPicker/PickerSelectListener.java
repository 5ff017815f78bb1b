/*
 * Receives the picker's wheel data after its OK button is tapped.
 */
package ctrip.android.view.flight.common.widget.flightwheelPicker;

import ctrip.android.view.flight.model.FlightWheelData;

public interface PickerSelectListener {
  void onSelected(FlightWheelData data);
}

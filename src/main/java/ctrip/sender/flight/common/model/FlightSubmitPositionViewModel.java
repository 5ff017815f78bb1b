package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;

/** Where the device was when a booking was submitted. */
public class FlightSubmitPositionViewModel extends ViewModel {
    public float latitude;
    public float longitude;
}

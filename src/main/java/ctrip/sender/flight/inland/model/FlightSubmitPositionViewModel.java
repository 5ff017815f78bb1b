package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;

/** Where the device was when the booking was submitted (0 when unknown). */
public class FlightSubmitPositionViewModel extends ViewModel {
    public float latitude = 0;
    public float longitude = 0;
}

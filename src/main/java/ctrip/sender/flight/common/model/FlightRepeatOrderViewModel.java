package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;

/** Whether a booking repeats an order the user already holds, and the words shown about it. */
public class FlightRepeatOrderViewModel extends ViewModel {
    public boolean isRepeatOrder = false;
    public String repeatMsg = "";
}

package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.BasicPassengerTypeEnum;

/**
 * A ticket type (adult, child, baby) and whether the fare chosen sells it.
 */
public class FlightTicketTypeViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public BasicPassengerTypeEnum type = BasicPassengerTypeEnum.Adult;
    public boolean isAvailable = false;
}

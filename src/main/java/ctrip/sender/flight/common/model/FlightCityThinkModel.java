package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;

/**
 * A city suggested for what the user types in the flight city search.
 */
public class FlightCityThinkModel extends ViewModel {
    private static final long serialVersionUID = 1L;
}

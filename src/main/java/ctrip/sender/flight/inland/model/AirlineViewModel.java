package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;

/** One row of an airport guide's airline counter list (its fields come with the guide's page). */
public class AirlineViewModel extends ViewModel {
}

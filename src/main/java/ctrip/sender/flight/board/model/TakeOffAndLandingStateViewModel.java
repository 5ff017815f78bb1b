package ctrip.sender.flight.board.model;

import ctrip.business.ViewModel;

/**
 * A take-off and a landing time pair as a status page shows it: each with its label (planned,
 * estimated, actual) and time, a note when it falls on another day, and the two times themselves
 * (yyyyMMddHHmmss) for the progress of a flight in the air.
 */
public class TakeOffAndLandingStateViewModel extends ViewModel {
    public boolean isNeedDisplay = false;
    public BasicDescriptionViewModel takeOffTimeDescModel = new BasicDescriptionViewModel();
    public BasicDescriptionViewModel landingTimeDescModel = new BasicDescriptionViewModel();
    public String takeOffFlightCrossDate4Display = "";
    public String arrivelFlightCrossDate4Display = "";
    public String departDateTime = "";
    public String arriveDateTime = "";
}

package ctrip.sender.flight.board.model;

import ctrip.business.ViewModel;

/**
 * One end of a flight on the status detail: the airport, its weather and temperature, and the
 * check-in counter, boarding gate and baggage belt with their notes.
 */
public class AirportInfoViewModel extends ViewModel {
    public String airportName4Display = "";
    public String weather = "";
    public String temperature = "";
    public String checkInCounter4Display = "";
    public String checkInCounterRmk4Display = "";
    public String boardingGate4Display = "";
    public String boardingGateRmk4Display = "";
    public String baggageTurntable4Display = "";
    public String baggageTurntableRmk4Display = "";
}

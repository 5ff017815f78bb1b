package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.airportInfo.model.FlightAirlineInformationModel;

import java.util.ArrayList;
import java.util.List;

/** The airline counters of one terminal in an airport guide: inland and international airlines. */
public class AirlineViewModel extends ViewModel {
    public String terminalName = "";
    public boolean isDefault = false;
    public List<FlightAirlineInformationModel> inlandAirlineInfoList = new ArrayList<FlightAirlineInformationModel>();
    public List<FlightAirlineInformationModel> interAirlineInfoList = new ArrayList<FlightAirlineInformationModel>();
}

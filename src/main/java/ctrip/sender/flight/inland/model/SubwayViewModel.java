package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.airportInfo.model.FlightSubwayInformationModel;

import java.util.ArrayList;
import java.util.List;

/** The subway lines of one terminal in an airport guide. */
public class SubwayViewModel extends ViewModel {
    public String terminalName = "";
    public boolean isDefault = false;
    public List<FlightSubwayInformationModel> subwayInfoList = new ArrayList<FlightSubwayInformationModel>();
}

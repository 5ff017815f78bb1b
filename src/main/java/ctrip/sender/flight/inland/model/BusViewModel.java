package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.airportInfo.model.FlightBusInformationModel;

import java.util.ArrayList;
import java.util.List;

/** The airport bus lines of one terminal in an airport guide: to the terminal and to the city. */
public class BusViewModel extends ViewModel {
    public String terminalName = "";
    public boolean isDefault = false;
    public List<FlightBusInformationModel> toTerminalBusInfoList = new ArrayList<FlightBusInformationModel>();
    public List<FlightBusInformationModel> toCityBusInfoList = new ArrayList<FlightBusInformationModel>();
}

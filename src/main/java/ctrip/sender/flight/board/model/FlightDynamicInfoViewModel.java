/*
 * A list row of the flight status results, filled field for field from a
 * FlightDynamicInformationModel with no formatting, so the times stay in the service's raw form.
 */
package ctrip.sender.flight.board.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.flight.model.FlightDynamicInformationModel;

/**
 * A row of the flight status list: flight, airports and terminals, planned and actual times
 * (yyyyMMddHHmmss) and the status text.
 */
public class FlightDynamicInfoViewModel extends ViewModel {
    public String flightNo = "";
    public String airlineCode = "";
    public String airlineName = "";
    public String departureAirportCode = "";
    public String departureAirportName = "";
    public String departureTerminal = "";
    public String arrivalAirportCode = "";
    public String arrivalAirportName = "";
    public String arrivalTerminal = "";
    public String planDepartTime = "";
    public String planArriveTime = "";
    public String actualDepartTime = "";
    public String actualArriveTime = "";
    public String statusRemark = "";

    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
        // Any other bean type is ignored and leaves the row as it was: the empty defaults, or what
        // an earlier call set.
        if (serviceModel instanceof FlightDynamicInformationModel) {
            // Each field is copied straight across. Splitting names from terminals and formatting
            // the times are left to whatever displays the row.
            FlightDynamicInformationModel flight = (FlightDynamicInformationModel) serviceModel;
            flightNo = flight.flightNo;
            airlineCode = flight.airlineCode;
            airlineName = flight.airlineName;
            departureAirportCode = flight.departureAirportCode;
            departureAirportName = flight.departureAirportName;
            departureTerminal = flight.departureTerminal;
            arrivalAirportCode = flight.arrivalAirportCode;
            arrivalAirportName = flight.arrivalAirportName;
            arrivalTerminal = flight.arrivalTerminal;
            planDepartTime = flight.planDepartTime;
            planArriveTime = flight.planArriveTime;
            actualDepartTime = flight.actualDepartTime;
            actualArriveTime = flight.actualArriveTime;
            statusRemark = flight.statusRemark;
        }
    }
}

/*
 * Holds one ticketed flight of the check-in list as the screens show it, filled in one pass by
 * setViewModelFromServiceModel from the service's flight model. That method copies the plain
 * fields and derives display day and time strings from the raw departure and arrival timestamps.
 * It also maps the numeric cancel-code kind onto its enum and builds one passenger row per service
 * passenger through the passenger view model's own mapping. So the flight and all its rows come
 * from a single call.
 */
package ctrip.sender.flight.checkin.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.enumclass.FlightCancelCheckInAuthCodeTypeEnum;
import ctrip.business.flight.model.FlightCheckInInformationModel;
import ctrip.business.flight.model.FlightCheckInPassengerModel;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;

/**
 * A ticketed flight on the check-in list: order, flight, both airports, the departure and arrival
 * (yyyyMMddHHmmss, and as day MM-dd and time HH:mm), the cabin, whether check-in is open (and why
 * not), the code cancelling needs, whether seats may be chosen now, and its passengers.
 */
public class FlightCheckInInformationViewModel extends ViewModel {
    public long orderId = 0;
    public String flightNo = "";
    public String airlineCode = "";
    public String airlineName = "";
    public String airlineShortName = "";
    public String departAirportCode = "";
    public String departAirportShortName = "";
    public String departCityName = "";
    public String departTerminal = "";
    public String arriveAirportCode = "";
    public String arriveAirportShortName = "";
    public String arriveCityName = "";
    public String arriveTerminal = "";
    /**
     * The raw departure timestamp is kept next to the split day and time fields below, which are
     * both derived from it.
     */
    public String departDateTime = "";
    public String departDate = "";
    public String departTime = "";
    public String arriveDate = "";
    public String arriveTime = "";
    public boolean isCheckInOpen = false;
    public String unSupportMsg = "";
    /**
     * Stays NoAuthCode on a fresh object unless the service's number matches one of the enum's
     * values.
     */
    public FlightCancelCheckInAuthCodeTypeEnum authType = FlightCancelCheckInAuthCodeTypeEnum.NoAuthCode;
    public boolean showSeatSelectItem = false;
    public String classGradeName = "";
    public ArrayList<FlightCheckInPassengerInformationViewModel> passengerList = new ArrayList<FlightCheckInPassengerInformationViewModel>();

    /**
     * Expects a FlightCheckInInformationModel; any other bean passed in fails the cast below with
     * a ClassCastException.
     */
    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
        FlightCheckInInformationModel flight = (FlightCheckInInformationModel) serviceModel;
        orderId = flight.orderId;
        flightNo = flight.flightNo;
        airlineCode = flight.airlineCode;
        airlineName = flight.airlineName;
        airlineShortName = flight.airlineName;
        departAirportCode = flight.departAirportCode;
        departAirportShortName = flight.departAirportShortName;
        departCityName = flight.departCityName;
        departTerminal = flight.departTerminal;
        arriveAirportCode = flight.arriveAirportCode;
        arriveAirportShortName = flight.arriveAirportShortName;
        arriveCityName = flight.arriveCityName;
        arriveTerminal = flight.arriveTerminal;
        departDateTime = flight.departDateTime;
        // Day and time both come from the same raw timestamp through DateUtil: the day with the
        // format code given, the time through getTimeStr. Arrival is handled the same way from its
        // own timestamp.
        departDate = DateUtil.formatDate(flight.departDateTime, 7);
        departTime = DateUtil.getTimeStr(flight.departDateTime);
        arriveDate = DateUtil.formatDate(flight.arriveDateTime, 7);
        arriveTime = DateUtil.getTimeStr(flight.arriveDateTime);
        isCheckInOpen = flight.isCheckInOpen;
        unSupportMsg = flight.unSupportMsg;
        // Scans every enum value for the one whose number equals the service's, and the last match
        // wins. With no match the field keeps the value it had before, so a reused object keeps an
        // earlier kind and a fresh one keeps NoAuthCode.
        for (FlightCancelCheckInAuthCodeTypeEnum type : FlightCancelCheckInAuthCodeTypeEnum.values()) {
            if (type.getValue() == flight.authType) {
                authType = type;
            }
        }
        showSeatSelectItem = flight.showSeatSelectItem;
        classGradeName = flight.classGrade;
        // Clearing first makes a repeated call replace the rows instead of appending a second
        // copy. Each passenger is then mapped by its own view model, keeping the service's order.
        passengerList.clear();
        for (FlightCheckInPassengerModel passenger : flight.passengerList) {
            FlightCheckInPassengerInformationViewModel row = new FlightCheckInPassengerInformationViewModel();
            row.setViewModelFromServiceModel(passenger);
            passengerList.add(row);
        }
    }
}

/*
 * Turns one flight segment from the international service into the fields its fare page shows.
 * setViewModelFromServiceModel copies codes, names, terminals and raw times, builds the display
 * texts (airline and number, actual carrier, date, week day, clock times, flying time, stop) and
 * sets the craft type code. The connection fields and the craft image list are not touched by it
 * and keep whatever they held.
 */
package ctrip.sender.flight.global.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.intFlight.model.FlightIntlSegmentInformationModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightCraftViewModel;

import java.util.ArrayList;

/**
 * One flight of the international itinerary picked, as its fare page shows it: times
 * (departDateTime, arriveDateTime yyyyMMddHHmmss, and their display forms), airports and
 * terminals, the flying time, the stop on the way, the carrier actually flying it, and the
 * connection (city and wait) that follows it, which the itinerary's sender sets.
 */
public class IntlFlightSegmentDetailViewModel extends ViewModel {
    public String flightNo = "";
    public String airlineCode = "";
    public String airlineName4Display = "";
    public String carrierInfo = "";
    public String departCityCode = "";
    public String arriveCityCode = "";
    public String departureAirportCode = "";
    public String arrivalAirportCode = "";
    public String departureAirport4Display = "";
    public String arrivalAirport4Display = "";
    public String departureTerminal4Display = "";
    public String arrivalTerminal4Display = "";
    public String departDateTime = "";
    public String arriveDateTime = "";
    public String departureDate4Display = "";
    public String departWeek4Display = "";
    public String departureTime4Display = "";
    public String arrivalTime4Display = "";
    public String flightTime4Display = "";
    public boolean isStop;
    public String stopInfo4Display = "";
    public String stopInfoTime = "";
    public boolean isConnectingFlight;
    public String connectingFlightInfo = "";
    public String standingTime4Display = "";
    public FlightCraftViewModel flightCraftInfoModel = new FlightCraftViewModel();
    public ArrayList<CraftImageViewModel> flightCraftImageList = new ArrayList<CraftImageViewModel>();

    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
        // Any other model is ignored and every field keeps its earlier value.
        if (!(serviceModel instanceof FlightIntlSegmentInformationModel)) {
            return;
        }
        FlightIntlSegmentInformationModel segment = (FlightIntlSegmentInformationModel) serviceModel;
        flightNo = segment.flightNo;
        airlineCode = segment.airlineCode;
        // The flight number is appended directly after the airline name, with no space between
        // them.
        airlineName4Display = segment.airlineName + segment.flightNo;
        // Only a non-empty carrier flight number sets the actually-operated-by text; otherwise
        // carrierInfo keeps its prior value, "" on a fresh object.
        if (!StringUtil.isEmpty(segment.carrierFlightNo)) {
            carrierInfo = "实际承运" + segment.carrierFlightNo;
        }
        departCityCode = segment.departCityCode;
        arriveCityCode = segment.arriveCityCode;
        departureAirportCode = segment.departAirportCode;
        arrivalAirportCode = segment.arriveAirportCode;
        departureAirport4Display = segment.departAirportName;
        arrivalAirport4Display = segment.arriveAirportName;
        departureTerminal4Display = segment.departTerminal;
        arrivalTerminal4Display = segment.arriveTerminal;
        // The raw times are kept as received, beside the display forms built from them below.
        departDateTime = segment.departTime;
        arriveDateTime = segment.arriveTime;
        // The date and clock texts come from DateUtil with the format codes it defines; the week
        // day first parses the same departure time into a calendar.
        departureDate4Display = DateUtil.formatDate(segment.departTime, 7);
        departWeek4Display = DateUtil.getWeekName(DateUtil.parseCalendar(segment.departTime));
        departureTime4Display = DateUtil.formatDate(segment.departTime, 13);
        arrivalTime4Display = DateUtil.formatDate(segment.arriveTime, 13);
        // Flying minutes become a time text through FlightCommUtil, the same helper used for the
        // stop wait.
        flightTime4Display = FlightCommUtil.convertMinutesToTimeStr(segment.flyMinutes);
        // A stop exists exactly when stopCityName is non-empty; only then are the stop text and
        // its wait set, so without a stop both keep their previous values.
        isStop = !StringUtil.isEmpty(segment.stopCityName);
        if (isStop) {
            stopInfo4Display = "经停" + segment.stopCityName;
            stopInfoTime = "停留" + FlightCommUtil.convertMinutesToTimeStr(segment.stopMinutes);
        }
        // Only the craft type code is filled; the craft model's other fields and
        // flightCraftImageList stay as they were.
        flightCraftInfoModel.craftTypeCode = segment.craftType;
    }
}

/*
 * Condenses one international itinerary into a list row. setViewModelFromServiceModel ignores
 * other models and itineraries without segments, then reads departure data from the first segment,
 * arrival data from the last, and the rest (product id, journey time, grade, fare, tax, seats,
 * rebate, attmap, mobile flag) from the itinerary itself. A one-segment itinerary uses the same
 * segment for both ends.
 */
package ctrip.sender.flight.global.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.intFlight.model.FlightIntlItineraryInformationModel;
import ctrip.business.intFlight.model.FlightIntlSegmentInformationModel;
import ctrip.foundation.util.DateUtil;

/**
 * One row of the international flight list: an itinerary of the trip asked for, shown by its first
 * flight's departure and last flight's arrival (times HH:mm, dayCount the days the arrival falls
 * after the departure), its connections (connectionCount, the city and wait of a single one), the
 * journey time, the cabin grade, and the fare and tax per adult.
 */
public class IntlFlightSegmentListViewModel extends ViewModel {
    public String productID = "";
    public String flightNo = "";
    public String airline4Display = "";
    public String departTime4Display = "";
    public String arriveTime4Display = "";
    public String departAirport4Display = "";
    public String arriveAirport4Display = "";
    public String departBuildingShortName = "";
    public String arriveBuildingShortName = "";
    public String totalTime4Display = "";
    public String classGrade4Display = "";
    public String taxPrice4Display = "";
    public String ticketPrice = "";
    public String connectingFlightInfo = "";
    public int connectionCount;
    public int standingTime;
    public int dayCount;
    public int ticketCount;
    public int rebateCount;
    public int attmap;
    public boolean isMobilePrivate;

    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
        if (!(serviceModel instanceof FlightIntlItineraryInformationModel)) {
            return;
        }
        FlightIntlItineraryInformationModel itinerary = (FlightIntlItineraryInformationModel) serviceModel;
        // With no segments the row keeps its previous values; this also keeps get(0) below from
        // failing.
        if (itinerary.segmentList.isEmpty()) {
            return;
        }
        FlightIntlSegmentInformationModel first = itinerary.segmentList.get(0);
        FlightIntlSegmentInformationModel last = itinerary.segmentList.get(itinerary.segmentList.size() - 1);
        productID = itinerary.productID;
        flightNo = first.flightNo;
        airline4Display = first.airlineName + first.flightNo;
        departTime4Display = DateUtil.formatCalendar(DateUtil.parseCalendar(first.departTime), 13);
        arriveTime4Display = DateUtil.formatCalendar(DateUtil.parseCalendar(last.arriveTime), 13);
        departAirport4Display = first.departAirportName;
        arriveAirport4Display = last.arriveAirportName;
        departBuildingShortName = first.departTerminal;
        arriveBuildingShortName = last.arriveTerminal;
        // Whole days of elapsed time between the first departure and the last arrival, truncated:
        // e.g. leaving at 10:00 and arriving at 12:00 the next day is 26 hours, giving 1.
        dayCount = (int) ((DateUtil.getCalendarByDateStr(last.arriveTime).getTimeInMillis()
                - DateUtil.getCalendarByDateStr(first.departTime).getTimeInMillis()) / (24L * 3600 * 1000));
        totalTime4Display = FlightCommUtil.convertMinutesToTimeStr(itinerary.journeyMinutes);
        classGrade4Display = FlightCommUtil.getClassGradeFromFlightGradeEnum(itinerary.classGrade);
        ticketPrice = itinerary.price.getPriceValueForDisplay();
        // The tax text carries the "税费¥" prefix, while ticketPrice holds the bare display value.
        taxPrice4Display = "税费¥" + itinerary.tax.getPriceValueForDisplay();
        // Connections are segments minus one, e.g. 3 segments give 2.
        connectionCount = itinerary.segmentList.size() - 1;
        standingTime = itinerary.standingMinutes;
        // Only a single connection gets a transfer text, naming the second segment's departure
        // airport; with none, or two and more, connectingFlightInfo keeps its value, "" on a fresh
        // row.
        if (connectionCount == 1) {
            connectingFlightInfo = "转" + itinerary.segmentList.get(1).departAirportName;
        }
        ticketCount = itinerary.seats;
        rebateCount = itinerary.rebate;
        attmap = itinerary.attmap;
        isMobilePrivate = itinerary.isMobilePrivate;
    }
}

/*
 * Turns one flight item from the server into the texts the detail page shows for one segment.
 * setViewModelFromServiceModel copies the codes and times. It looks up the airline, the airport
 * city and the aircraft in the flight data on the device, falling back to the raw codes when a
 * lookup finds nothing. It derives the date, time and weekday texts from the yyyyMMddHHmmss times
 * through the three private helpers. That method does not touch the on-time rate, meal, delay flag
 * or comfort list, so they keep their current values.
 */
package ctrip.sender.flight.inland.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.enumclass.FlightCraftKindTypeEnum;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.FlightComfortInformationModel;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.viewmodel.AirlineModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CraftKindModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.model.FlightCraftViewModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One flight (segment) of the detail page: times (yyyyMMddHHmmss) and their texts, airports,
 * terminals, airline, aircraft, stop, on-time rate, meal and comfort items.
 */
public class FlightSegmentDetailViewModel extends ViewModel {
    /**
     * Weekday names start with Sunday at index 0, so Calendar.DAY_OF_WEEK minus one (Sunday is 1,
     * Saturday is 7) picks the right entry.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public String flightNo = "";
    public String airlineCode = "";
    public String airlineName4Display = "";
    public String departDateTime = "";
    public String arriveDateTime = "";
    public String planDepartTime = "";
    public String departCityCode = "";
    public String arriveCityCode = "";
    public String departureAirportCode = "";
    public String arrivalAirportCode = "";
    public String departureAirportShortName = "";
    public String arrivalAirportShortName = "";
    public String departureAirport4Display = "";
    public String arrivalAirport4Display = "";
    public String departureTerminal4Display = "";
    public String arrivalTerminal4Display = "";
    public String departureDate4Display = "";
    public String arrivalDate4Display = "";
    public String departureTime4Display = "";
    public String arrivalTime4Display = "";
    public String departureWeek4Display = "";
    public String arrivalWeek4Display = "";
    public String stopInfo4Display = "";
    public String punctualityRate4Display = "";
    public String dining4Display = "";
    public boolean isDelayStatus = false;
    public FlightCraftViewModel flightCraftInfoModel = new FlightCraftViewModel();
    public ArrayList<FlightComfortInformationModel> comfortInfoList = new ArrayList<FlightComfortInformationModel>();

    /** Fills the segment from a flight of the list; airport, airline and aircraft names come from the flight data on the device. */
    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
        // Any other bean, and null (instanceof is false for null), returns at once and leaves
        // every field unchanged.
        if (!(serviceModel instanceof FlightInlandInforItemModel)) {
            return;
        }
        FlightInlandInforItemModel item = (FlightInlandInforItemModel) serviceModel;
        flightNo = item.flightNo;
        airlineCode = item.airlineCode;
        AirlineModel airline = FlightDBUtils.getAirlineNameByCode(item.airlineCode);
        // When no airline is found, the raw airline code is shown as the name.
        airlineName4Display = airline == null ? item.airlineCode : airline.airlineNameShort;
        departDateTime = item.departTime;
        arriveDateTime = item.arriveTime;
        planDepartTime = item.planDepartTime;
        departureAirportCode = item.departAirportCode;
        arrivalAirportCode = item.arriveAirportCode;
        // Cities are looked up by airport code. When none is found, the city code stays empty and
        // the airport name falls back to the airport code.
        CityModel depart = FlightDBUtils.getFlightCityModelByStr(4, item.departAirportCode);
        CityModel arrive = FlightDBUtils.getFlightCityModelByStr(4, item.arriveAirportCode);
        departCityCode = depart == null ? "" : depart.cityCode;
        arriveCityCode = arrive == null ? "" : arrive.cityCode;
        departureAirportShortName = depart == null ? item.departAirportCode : depart.airportName;
        arrivalAirportShortName = arrive == null ? item.arriveAirportCode : arrive.airportName;
        departureAirport4Display = departureAirportShortName;
        arrivalAirport4Display = arrivalAirportShortName;
        departureTerminal4Display = item.departAirportBuildingCode;
        arrivalTerminal4Display = item.arriveAirportBuildingCode;
        departureDate4Display = dateText(departDateTime);
        arrivalDate4Display = dateText(arriveDateTime);
        departureTime4Display = timeText(departDateTime);
        arrivalTime4Display = timeText(arriveDateTime);
        departureWeek4Display = weekText(departDateTime);
        arrivalWeek4Display = weekText(arriveDateTime);
        // Only the first stop city is shown, after the stop word. A flight with no stops gets an
        // empty text.
        stopInfo4Display = item.flightStopCityItemList.isEmpty() ? "" : "经停" + item.flightStopCityItemList.get(0).cityName;
        flightCraftInfoModel.craftTypeCode = item.craftType;
        CraftKindModel craft = FlightDBUtils.getCraftKindModel(item.craftType);
        if (craft != null) {
            flightCraftInfoModel.craftName = craft.getCraftName();
            flightCraftInfoModel.craftKind4Display = craft.getCraftKindName();
            flightCraftInfoModel.widthLv4Display = craft.getWidthLevel();
            flightCraftInfoModel.minSeatCount = StringUtil.toInt(craft.getMinSeats());
            flightCraftInfoModel.maxSeatCount = StringUtil.toInt(craft.getMaxSeats());
            // The kind name decides the size class: the small-craft name gives S, the large-craft
            // name gives L, and any other name gives M.
            flightCraftInfoModel.crafttype = "小型机".equals(craft.getCraftKindName()) ? FlightCraftKindTypeEnum.S
                    : "大型机".equals(craft.getCraftKindName()) ? FlightCraftKindTypeEnum.L : FlightCraftKindTypeEnum.M;
        } else {
            // For an unknown aircraft, the name is the manufacturer and the type code joined with
            // no space. Kind, width and seat counts keep whatever values they had.
            flightCraftInfoModel.craftName = item.manufacturer + item.craftType;
        }
    }

    /** "MM-dd" of a yyyyMMddHHmmss time */
    private static String dateText(String time) {
        // Takes characters 4–5 (month) and 6–7 (day), so a 14-character time gives its month and
        // day joined by a dash. A time under 8 characters gives an empty text.
        return time.length() < 8 ? "" : time.substring(4, 6) + "-" + time.substring(6, 8);
    }

    /** "HH:mm" of a yyyyMMddHHmmss time */
    private static String timeText(String time) {
        // Takes characters 8–9 and 10–11. A time of 8 to 11 characters therefore gets a date text
        // but an empty time text.
        return time.length() < 12 ? "" : time.substring(8, 10) + ":" + time.substring(10, 12);
    }

    /**
     * Gives the weekday name of the date part of a yyyyMMddHHmmss time, or an empty text when the
     * time is under 8 characters.
     */
    private static String weekText(String time) {
        if (time.length() < 8) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        // clear() drops the current time of day, so only the year, month and day set on the next
        // line count.
        day.clear();
        // Calendar months start at 0, hence the minus one on the MM digits.
        day.set(Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(4, 6)) - 1, Integer.parseInt(time.substring(6, 8)));
        return WEEK[day.get(Calendar.DAY_OF_WEEK) - 1];
    }
}

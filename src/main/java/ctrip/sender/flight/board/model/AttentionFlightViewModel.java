/*
 * Turns a FlightAttentionInformationModel into the strings the status pages show.
 * setViewModelFromServiceModel copies the names and states, then builds a main pair of times and a
 * planned pair through setTimes. setTimes uses crossDays, which compares each time's day with
 * attentionDate, so attentionDate must be set before either pair is built. The pushed messages
 * live in a private list read through the getter and the two counters.
 */
package ctrip.sender.flight.board.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.flight.model.FlightAttentionInformationModel;
import ctrip.business.viewmodel.PushMessageHistoryModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * A followed (or looked-up) flight as the status pages show it: the flight and its day, airports and
 * cities, the status and its note, the main times (actual or estimated when known, else planned)
 * and the planned ones beside them once they differ, the on-time rate, whether the user follows
 * it, and the pushed messages about it.
 */
public class AttentionFlightViewModel extends ViewModel {
    public String flightNo = "";
    public String airlineName4Display = "";
    public String departureAirportCode = "";
    public String departureAirportName4Display = "";
    public String arrivalAirportCode = "";
    public String arrivalAirportName4Display = "";
    public String departCityName = "";
    public String arriveCityName = "";
    /** the day (yyyyMMdd) */
    public String attentionDate = "";
    public String attentionDate4Display = "";
    public String flightMainState4Display = "";
    public String flightSubState4Display = "";
    public String punctualityRate4Display = "";
    public String punctualityRateRemark4Display = "";
    /** the time zones (hours east of UTC) of both ends; "" when both keep Beijing time */
    public String departZone = "";
    public String arriveZone = "";
    public boolean isAttention = false;
    public int attentionCount = 0;
    public TakeOffAndLandingStateViewModel mainTakeOffAndLandingStateModel = new TakeOffAndLandingStateViewModel();
    public TakeOffAndLandingStateViewModel subTakeOffAndLandingStateModel = new TakeOffAndLandingStateViewModel();
    public FlightTimeZoneViewModel takeOffTimeZoneModel = new FlightTimeZoneViewModel();
    public FlightTimeZoneViewModel landingTimeZoneModel = new FlightTimeZoneViewModel();
    private ArrayList<PushMessageHistoryModel> pushMessageList = new ArrayList<PushMessageHistoryModel>();

    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
        FlightAttentionInformationModel flight = (FlightAttentionInformationModel) serviceModel;
        flightNo = flight.flightNo;
        airlineName4Display = flight.airlineName;
        departureAirportCode = flight.departureAirportCode;
        // Airport name and terminal are joined with no separator between them.
        departureAirportName4Display = flight.departureAirportName + flight.departureTerminal;
        arrivalAirportCode = flight.arrivalAirportCode;
        arrivalAirportName4Display = flight.arrivalAirportName + flight.arrivalTerminal;
        departCityName = flight.departureCityName;
        arriveCityName = flight.arrivalCityName;
        attentionDate = flight.attentionDate;
        // attentionDate keeps the raw yyyyMMdd that crossDays compares against; this display copy
        // uses DateUtil's format code 17.
        attentionDate4Display = DateUtil.formatDateStr(flight.attentionDate, 17);
        flightMainState4Display = flight.statusRemark;
        flightSubState4Display = flight.subStatusRemark;
        punctualityRate4Display = flight.punctualityRate;
        // For a rate of "85%" the remark reads "历史准点率 85%"; with no rate both the rate and the
        // remark stay empty.
        punctualityRateRemark4Display = StringUtil.isEmpty(flight.punctualityRate) ? "" : "历史准点率 " + flight.punctualityRate;
        isAttention = flight.isAttention;
        attentionCount = flight.attentionCount;

        // For each end the actual time wins, then the estimate, then the plan; if all three are
        // empty the result is "".
        String takeOff = first(flight.actualDepartTime, flight.estimateDepartTime, flight.planDepartTime);
        String landing = first(flight.actualArriveTime, flight.estimateArriveTime, flight.planArriveTime);
        // Each label is chosen by the same order of tests as first(), so the label always names
        // the source of the time beside it.
        setTimes(mainTakeOffAndLandingStateModel,
                !StringUtil.isEmpty(flight.actualDepartTime) ? "实际起飞" : !StringUtil.isEmpty(flight.estimateDepartTime) ? "预计起飞" : "计划起飞", takeOff,
                !StringUtil.isEmpty(flight.actualArriveTime) ? "实际到达" : !StringUtil.isEmpty(flight.estimateArriveTime) ? "预计到达" : "计划到达", landing);
        // The main pair is always shown, even when it only holds planned times.
        mainTakeOffAndLandingStateModel.isNeedDisplay = true;
        setTimes(subTakeOffAndLandingStateModel, "计划起飞 ", flight.planDepartTime, "计划到达 ", flight.planArriveTime);
        // The planned pair is shown only when either main time differs from its plan. When neither
        // end has an actual or estimated time, both main times equal the plans and the pair stays
        // hidden.
        subTakeOffAndLandingStateModel.isNeedDisplay = !takeOff.equals(flight.planDepartTime) || !landing.equals(flight.planArriveTime);
    }

    /**
     * Fills both halves of one pair: the labels, the hour and minute text through
     * DateUtil.getTimeStr, the raw times for the progress display, and the day markers from
     * crossDays.
     */
    private void setTimes(TakeOffAndLandingStateViewModel model, String takeOffTitle, String takeOff, String landingTitle, String landing) {
        model.takeOffTimeDescModel.title = takeOffTitle;
        model.takeOffTimeDescModel.description = DateUtil.getTimeStr(takeOff);
        model.landingTimeDescModel.title = landingTitle;
        model.landingTimeDescModel.description = DateUtil.getTimeStr(landing);
        model.departDateTime = takeOff;
        model.arriveDateTime = landing;
        model.takeOffFlightCrossDate4Display = crossDays(takeOff);
        model.arrivelFlightCrossDate4Display = crossDays(landing);
    }

    /** "+1" (days) when the time falls after the flight's day, else "". */
    private String crossDays(String time) {
        // A time counts as the same day unless its first eight characters sort after
        // attentionDate. Plain string order works because both are fixed-width yyyyMMdd. The
        // length checks keep substring from throwing on short or empty times.
        if (time.length() < 8 || attentionDate.length() < 8 || time.substring(0, 8).compareTo(attentionDate) <= 0) {
            return "";
        }
        // The DateUtil difference (mode 2) is divided by 86,400,000, the milliseconds in a day,
        // and truncated. A landing one calendar day after attentionDate gives "+1".
        long days = DateUtil.getTimeDiff(DateUtil.getCalendarByDateStr(time), DateUtil.getCalendarByDateStr(attentionDate), 2) / 86400000L;
        return "+" + days;
    }

    /**
     * Varargs helper that returns the first non-empty argument, or "" when all are empty or none
     * are given.
     */
    private static String first(String... times) {
        for (String time : times) {
            if (!StringUtil.isEmpty(time)) {
                return time;
            }
        }
        return "";
    }

    /** The messages pushed about this flight, newest first. */
    public ArrayList<PushMessageHistoryModel> getPushMessageList() {
        // Returns the live list, not a copy, so changes through it show up in both counters below.
        return pushMessageList;
    }

    /**
     * Counts the messages whose isRead is false; an empty list gives 0.
     */
    public int getUnReadMessageCount() {
        int count = 0;
        for (PushMessageHistoryModel message : pushMessageList) {
            if (!message.isRead) {
                count++;
            }
        }
        return count;
    }

    /**
     * True as soon as any message is held, read or not.
     */
    public boolean isContainMessage() {
        return !pushMessageList.isEmpty();
    }
}

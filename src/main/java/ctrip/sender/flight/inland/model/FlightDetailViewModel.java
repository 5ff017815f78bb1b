package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.enumclass.FlightSortTypeEnum;

import java.util.ArrayList;

/**
 * One trip of the detail page: its flights (segments), the fares shown first
 * (defaultPolicyInfoList) and all fares (totalPolicyInfoList), the fare chosen, the list's sort
 * and the cabin class index chosen.
 */
public class FlightDetailViewModel extends ViewModel {
    public ArrayList<FlightSegmentDetailViewModel> flightSegmentList = new ArrayList<FlightSegmentDetailViewModel>();
    public ArrayList<FlightPolicyInfoViewModel> defaultPolicyInfoList = new ArrayList<FlightPolicyInfoViewModel>();
    public ArrayList<FlightPolicyInfoViewModel> totalPolicyInfoList = new ArrayList<FlightPolicyInfoViewModel>();
    public FlightPolicyInfoViewModel selectedPolicyModel = new FlightPolicyInfoViewModel();
    public FlightSortTypeEnum flightSortType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
    /** the position (from 1) of the fare picked in the cabin list, for the booking trace */
    public String classIndex = "";
}

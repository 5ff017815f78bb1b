package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;

/**
 * A cabin an international policy sells on one flight, as shown: the grade name and the booking
 * class.
 */
public class FlightGradeViewModel extends ViewModel {
    public String flightNo = "";
    public String classGrade4Display = "";
    public String displayClass4Display = "";
}

package ctrip.business.flight.model;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.FlightClassGradeEnum;

/**
 * The flight a segment of an order now flies: its number, airline, take-off time and class.
 */
public class FlightChangeInformationModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String flightNo = "";
    public String airLineCode = "";
    public String airLineName = "";
    public String takeoffTime = "";
    public FlightClassGradeEnum classGrade = FlightClassGradeEnum.Y;
}

package ctrip.business.flight.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * A line of a refund or change note of an ordered flight: its text, the ticket type it is for
 * (noteFlag), the kind of its title and its further lines.
 */
public class FlightInlandCheckStringModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public int noteFlag = 0;
    public int secondTitleType = 0;
    public String desc = "";
    public ArrayList<FlightInlandCheckNoteExtendInformationModel> extendInforList = new ArrayList<FlightInlandCheckNoteExtendInformationModel>();
}

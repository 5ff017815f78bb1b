package ctrip.business.flight.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * A note of an ordered flight (type 1: refund and change) and its lines.
 */
public class FlightInlandCheckNoteInformationModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public int noteType = 0;
    public ArrayList<FlightInlandCheckStringModel> noteList = new ArrayList<FlightInlandCheckStringModel>();
}

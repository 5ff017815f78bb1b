package ctrip.business.flight.model;

import ctrip.business.ViewModel;

/**
 * A further line of a refund or change note: its title and text.
 */
public class FlightInlandCheckNoteExtendInformationModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String extendTitle = "";
    public String extendContent = "";
}

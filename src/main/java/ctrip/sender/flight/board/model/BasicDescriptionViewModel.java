package ctrip.sender.flight.board.model;

import ctrip.business.ViewModel;

/**
 * A titled text block of a flight page (a note, a rule), with the note type and segment it came
 * from and an optional link.
 */
public class BasicDescriptionViewModel extends ViewModel {
    public String title = "";
    public String description = "";
    public int noteType = 0;
    public int segmentNo = 0;
    public String tipContentLink = "";
}

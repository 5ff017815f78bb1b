package ctrip.business.flightCommon.model;

import ctrip.business.ViewModel;

/**
 * A line of a note: its second title and its text.
 */
public class NoteItemInformationModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String noteSecondTitle = "";
    public String desc = "";
}

package ctrip.sender.flight.board.model;

import ctrip.business.ViewModel;

/** What sharing a flight's status sends: a title, the text and a link. */
public class ShareMessageViewModel extends ViewModel {
    public String shareTitle = "";
    public String shareContent = "";
    public String shareURL = "";
}

package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;

/**
 * The rules of a leg of an international fare: change, refund, endorsement and no-show, each a
 * title and its text.
 */
public class IntlFlightRemarkViewModel extends ViewModel {
    public BasicDescriptionViewModel changeDescModel = new BasicDescriptionViewModel();
    public BasicDescriptionViewModel refundDescModel = new BasicDescriptionViewModel();
    public BasicDescriptionViewModel signDescModel = new BasicDescriptionViewModel();
    public BasicDescriptionViewModel noShowDescModel = new BasicDescriptionViewModel();
}

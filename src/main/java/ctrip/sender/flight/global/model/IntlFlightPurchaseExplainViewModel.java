/*
 * Groups three description blocks, for baggage, airport and validity notes, each created empty in
 * the constructor so callers can set a title and description without null checks.
 * IntlFlightAnnouncementsViewModel fills the baggage and validity blocks from note types 1 and 2.
 */
package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;

/**
 * International flight Senser Model
 */
public class IntlFlightPurchaseExplainViewModel extends ViewModel {

    // 行李说明
    public BasicDescriptionViewModel baggageDescModel;

    // 机场说明
    public BasicDescriptionViewModel diffAirportDescModel;

    // 签证及备注
    public BasicDescriptionViewModel standingAndValidityDescModel;

    public IntlFlightPurchaseExplainViewModel() {
        this.baggageDescModel = new BasicDescriptionViewModel();

        this.diffAirportDescModel = new BasicDescriptionViewModel();

        this.standingAndValidityDescModel = new BasicDescriptionViewModel();
    }
}

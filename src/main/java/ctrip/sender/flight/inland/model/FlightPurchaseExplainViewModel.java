/*
 * Holds four title and description pairs, which FlightPolicyInfoViewModel fills from notes of
 * types 6, 7, 8 and 9 respectively.
 */
package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;

public class FlightPurchaseExplainViewModel extends ViewModel {
    public BasicDescriptionViewModel hxPayDesc = new BasicDescriptionViewModel();
    public BasicDescriptionViewModel hxIsWhatDesc = new BasicDescriptionViewModel();
    public BasicDescriptionViewModel hxFeatureDesc = new BasicDescriptionViewModel();
    public BasicDescriptionViewModel hxAttentionDesc = new BasicDescriptionViewModel();
}

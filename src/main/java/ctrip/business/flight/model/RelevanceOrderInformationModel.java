package ctrip.business.flight.model;

import ctrip.business.ViewModel;

/**
 * An order related to a flight change (the new order the change makes).
 */
public class RelevanceOrderInformationModel extends ViewModel {
    private static final long serialVersionUID = 1L;
}

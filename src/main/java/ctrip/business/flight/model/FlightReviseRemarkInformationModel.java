package ctrip.business.flight.model;

import ctrip.business.ViewModel;

/**
 * A remark on returning or changing an ordered flight; remarkType 1 is shown first.
 */
public class FlightReviseRemarkInformationModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public int remarkType = 0;
    public String remarkContent = "";
}

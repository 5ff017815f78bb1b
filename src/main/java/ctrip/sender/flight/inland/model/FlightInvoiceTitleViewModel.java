package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;

/**
 * An invoice title picked from the member's titles.
 */
public class FlightInvoiceTitleViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String invoiceTitle = "";
}

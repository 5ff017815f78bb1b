package ctrip.base.logical.component.commonview.invoicetitle;

import ctrip.sender.flight.inland.model.FlightInvoiceTitleViewModel;

/**
 * Told which invoice title was picked from the title list in its SELECT mode.
 */
public interface InvoiceTitleSelectListener {
    void titleSelect(FlightInvoiceTitleViewModel titleModel);
}

package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.FlightInvoiceTypeEnum;

/**
 * One invoice type an order offers, with the name the picker shows.
 */
public class FlightInvoiceTypeViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public FlightInvoiceTypeEnum invoiceType = FlightInvoiceTypeEnum.NULL;
    public String invoiceName = "";
}

package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.FlightInvoiceTypeEnum;

import java.util.ArrayList;

/**
 * The invoice of a flight order: whether one is offered, the types it may cover, the chosen type
 * and the title.
 */
public class InvoiceInfoViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public boolean isSupportInvoice = false;
    public ArrayList<FlightInvoiceTypeViewModel> invoiceTypeInfoList = new ArrayList<FlightInvoiceTypeViewModel>();
    public FlightInvoiceTypeEnum selectedInvoiceType = FlightInvoiceTypeEnum.NULL;
    public String invoiceTitle = "";
}

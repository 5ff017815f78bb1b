package ctrip.business.flight.model;

/** An invoice asked for with a flight order: its place among the order's invoices, its title and body. */
public class FlightInvoiceInformationModel {
    public int invoiceIndex = 0;
    public String title = "";
    public String body = "";
}

package ctrip.business.flight.model;

/** An invoice asked for with a flight order: its title. */
public class FlightInvoiceInformationModel {
    public String title = "";
}

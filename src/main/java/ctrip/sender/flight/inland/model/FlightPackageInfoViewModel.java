/*
 * Records which extra products a flight order carries. Each has-flag and the display model after
 * it form a pair: the flag says whether the order has that product, and the model holds its name,
 * count and total price. Nothing here keeps a flag and its model in step.
 */
package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;

/**
 * The products added to a flight order, each with whether the order has it.
 */
public class FlightPackageInfoViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public boolean hasAirInsurance = false;
    public FlightPackageDisplayViewModel airInsuranceModel = new FlightPackageDisplayViewModel();
    public boolean hasAviation = false;
    public FlightPackageDisplayViewModel aviationModel = new FlightPackageDisplayViewModel();
    public boolean hasDelay = false;
    public FlightPackageDisplayViewModel delayModel = new FlightPackageDisplayViewModel();
    public boolean hasGift = false;
    public FlightPackageDisplayViewModel giftModel = new FlightPackageDisplayViewModel();
    public boolean hasTicket = false;
    public FlightPackageDisplayViewModel ticketModel = new FlightPackageDisplayViewModel();
}

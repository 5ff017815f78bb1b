/*
 * Copies an inland fare detail's ticket price, fuel charge, tax and discount into new PriceType
 * objects and formats the ticket price for display.
 */
package ctrip.sender.flight.common.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.flight.model.FlightInlandPriceDetailInformationModel;
import ctrip.business.handle.PriceType;

/**
 * The fare of one passenger type: ticket price, fuel charge and tax, the discount text and the
 * ticket price as shown.
 */
public class FlightPriceViewModel extends ViewModel {
    public PriceType ticketPrice = new PriceType();
    public PriceType fuelChargePrice = new PriceType();
    public PriceType taxPrice = new PriceType();
    public String discount = "";
    public String price4Display = "";

    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
        // Any other service model leaves the fields unchanged.
        if (serviceModel instanceof FlightInlandPriceDetailInformationModel) {
            FlightInlandPriceDetailInformationModel price = (FlightInlandPriceDetailInformationModel) serviceModel;
            ticketPrice = new PriceType(price.price.priceValue);
            fuelChargePrice = new PriceType(price.fuelCharge.priceValue);
            taxPrice = new PriceType(price.tax.priceValue);
            discount = price.discount;
            // Must come after the ticketPrice assignment so it formats the new price; the fuel
            // charge and tax are not part of the shown price.
            price4Display = ticketPrice.getPriceValueForDisplay();
        }
    }
}

/*
 * Maps an inland promotion detail from the service into the fields a fare shows, turning the time
 * it has left into a deadline on the device clock.
 */
package ctrip.sender.flight.common.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.ViewModel;
import ctrip.business.enumclass.FlightInlandPromotionTypeEnum;
import ctrip.business.flight.model.FlightInlandPromotionDetailInformationModel;
import ctrip.business.handle.PriceType;

/**
 * A promotion of a fare: its type, amount and text; a flash sale ends at targetMillsSeconds
 * (device clock, 0 when it has no end).
 */
public class FlightInlandPromotionViewModel extends ViewModel {
    public FlightInlandPromotionTypeEnum promotionType = FlightInlandPromotionTypeEnum.Rebate;
    public PriceType promotionPrice = new PriceType();
    public String promotionDescription = "";
    public long targetMillsSeconds = 0;

    @Override
    public void setViewModelFromServiceModel(CtripBusinessBean serviceModel) {
        // A service model of any other type leaves every field as it was.
        if (serviceModel instanceof FlightInlandPromotionDetailInformationModel) {
            FlightInlandPromotionDetailInformationModel promotion = (FlightInlandPromotionDetailInformationModel) serviceModel;
            promotionType = promotion.promotionType;
            // A new PriceType is built from the value, so this model does not hold the service
            // model's price object.
            promotionPrice = new PriceType(promotion.price.priceValue);
            promotionDescription = promotion.description;
            // The time left is added to the clock at mapping time: 90000 ms left at clock T gives
            // T + 90000, and 0 or a negative value gives 0. The time remaining later is this
            // target minus the current clock.
            targetMillsSeconds = promotion.remainMillisecond > 0 ? System.currentTimeMillis() + promotion.remainMillisecond : 0;
        }
    }
}

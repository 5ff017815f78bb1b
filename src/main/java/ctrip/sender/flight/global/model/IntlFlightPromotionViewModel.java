package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;
import ctrip.business.enumclass.FlightIntlPromotionDetailTypeEnum;
import ctrip.business.handle.PriceType;

/**
 * A promotion of an international policy: rebate, coupon or gift package, its amount, and the
 * words of its periods.
 */
public class IntlFlightPromotionViewModel extends ViewModel {
    public FlightIntlPromotionDetailTypeEnum promotionType = FlightIntlPromotionDetailTypeEnum.Rebate;
    public PriceType promotionPrice = new PriceType();
    public String promotionDescription = "";
}

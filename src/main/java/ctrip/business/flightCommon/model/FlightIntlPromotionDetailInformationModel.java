/*
 * Describes one promotion of an international policy: its type, an amount and a list of period
 * texts, coded by Serializer in index order. The type and the amount each go as a 4-byte int, and
 * clone replaces the period list with ListCopier's copy.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.enumclass.FlightIntlPromotionDetailTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * A promotion of an international policy: coupon, gift package or rebate, its amount (yuan) and its periods.
 */
public class FlightIntlPromotionDetailInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Coded as getValue(); a wire value that no FlightIntlPromotionDetailTypeEnum constant has
     * reads back as null, not Coupon.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public FlightIntlPromotionDetailTypeEnum promotionType = FlightIntlPromotionDetailTypeEnum.Coupon;

    /**
     * priceValue is in cents, so 5000 displays as 50 through getPriceValueForDisplay.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public PriceType price = new PriceType();

    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightIntlPromotionDateInformationModel")
    public ArrayList<FlightIntlPromotionDateInformationModel> promotionDateList = new ArrayList<FlightIntlPromotionDateInformationModel>();

    @Override
    public FlightIntlPromotionDetailInformationModel clone() {
        FlightIntlPromotionDetailInformationModel clone = (FlightIntlPromotionDetailInformationModel) super.clone();
        // A copy failure is logged, and the clone keeps the list reference from super.clone().
        try {
            clone.promotionDateList = ListCopier.copy(this.promotionDateList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}

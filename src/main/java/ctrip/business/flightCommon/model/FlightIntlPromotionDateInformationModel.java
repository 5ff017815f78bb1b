/*
 * Holds one text line for a promotion period; Serializer codes its single remark field as an int
 * byte length then UTF-8 bytes, or length -1 for null.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The words of one period of a promotion.
 */
public class FlightIntlPromotionDateInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String remark = "";

    @Override
    public FlightIntlPromotionDateInformationModel clone() {
        return (FlightIntlPromotionDateInformationModel) super.clone();
    }
}

/*
 * Carries the single blackType int, tagged as field 0, that tells why an order was stopped. Its
 * clone wraps the parent's clone in a try block, logging any exception and returning null in that
 * case, so a caller that copies it must handle null.
 */
package ctrip.business.overseas.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * Why an order was stopped (blackType 1: a contact's or guest's name the hotel will not take).
 */
public class HotelBlackInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int blackType = 0;

    @Override
    public HotelBlackInformationModel clone() {
        HotelBlackInformationModel cloneObject = null;
        try {
            cloneObject = (HotelBlackInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

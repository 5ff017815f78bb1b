/*
 * Holds one combined round-trip fare: a list of cabin models for its legs, a total price, the
 * seats left, a rebate amount and two int bit fields. clone() takes super.clone() and then
 * replaces only classInforList with ListCopier.copy of it. All other fields stay as super.clone()
 * gives them.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * A combined round-trip fare: the legs' cabins, total price, seats left, cash back (flag bit 1) and offers (activityBitMap 1 mobile only, 3 activity).
 */
public class FlightPolicyItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "FlightClassInformationModel")
    public ArrayList<FlightClassInformationModel> classInforList = new ArrayList<FlightClassInformationModel>();

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public PriceType totalPrice = new PriceType();

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int quantity = 0;

    /**
     * rebateAmount is a PriceType like totalPrice, whereas FlightSubClassItemModel keeps its
     * rebateAmount as a String.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public PriceType rebateAmount = new PriceType();

    /**
     * Nothing in this class reads or checks flag or activityBitMap; both default to 0, meaning no
     * bits are set.
     */
    @SerializeField(index = 4, require = true, type = SerializeType.Int4)
    public int flag = 0;

    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public int activityBitMap = 0;

    @Override
    public FlightPolicyItemModel clone() {
        FlightPolicyItemModel clone = (FlightPolicyItemModel) super.clone();
        try {
            // If ListCopier.copy throws, the error is logged and the clone is still returned, with
            // classInforList as super.clone() left it.
            clone.classInforList = ListCopier.copy(this.classInforList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}

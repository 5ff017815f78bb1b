/*
 * Holds one sub class fare as eight serialized fields, indexed 0 to 7 in declaration order. Its
 * price and rebate are strings, unlike the PriceType amounts used by the other fare models in the
 * package.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One fare (sub class) of an inland flight: price in yuan, discount rate text, seats left (quantity), class grade index (0 economy, 1 business, 2 first) and flag bits.
 */
public class FlightSubClassItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String classForDisplay = "";

    /**
     * Defaults to 0, the grade the class comment calls economy, so an unset fare reads as economy.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int classGradeIndex = 0;

    /**
     * price and rebateAmount are Dynamic strings, so any arithmetic on them must parse the text
     * first, and the empty default is not a number.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String price = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String discoundRate = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Int4)
    public int quantity = 0;

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String rebateAmount = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Int4)
    public int flag = 0;

    @SerializeField(index = 7, require = true, type = SerializeType.Int4)
    public int activityBitMap = 0;

    /**
     * Does no copying of its own beyond super.clone().
     */
    @Override
    public FlightSubClassItemModel clone() {
        return (FlightSubClassItemModel) super.clone();
    }
}

/*
 * Holds one extra service bought with an order as five required serialized fields: name, quantity,
 * unit, the hotel's description and a memo. Each field starts as "" or 0 rather than null, and
 * clone returns a copy already typed as this class.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * An extra service bought with an order.
 */
public class OrderOptionalModel extends CtripBusinessBean implements Cloneable {
    /**
     * The indexes run 0 to 4, one per field in declaration order, and every field is marked
     * required.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String optionalName = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int quantity = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String unit = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String hotelDescription = "";
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String memo = "";

    @Override
    public OrderOptionalModel clone() {
        // Casting the base clone is the only work here: no field is copied individually and no
        // exception is caught.
        return (OrderOptionalModel) super.clone();
    }
}

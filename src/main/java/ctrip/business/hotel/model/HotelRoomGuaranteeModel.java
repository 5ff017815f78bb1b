/*
 * Describes one arrival-time option: a time and its display text, an integer hour span, whether a
 * guarantee is needed, and a list of guarantee fees as HotelTinyPriceModel entries. Fields use
 * indexes 0 to 4. clone casts the base result directly, without catching.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * An arrival time the room can be held to, and what holding it costs.
 */
public class HotelRoomGuaranteeModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String arrivalTime = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String arrivalTimeText = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hourSpan = 0;
    /**
     * This is the only Boolean-typed field here. It starts false until filled.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean needGuarantee = false;
    /**
     * serverType gives the element class for this List field, which starts as an empty list.
     */
    @SerializeField(format="", index=4, length=0, require=true, serverType="HotelTinyPriceModel", type=SerializeType.List)
    public ArrayList<HotelTinyPriceModel> guaranteeFeeList = new ArrayList<HotelTinyPriceModel>();

    @Override
    public HotelRoomGuaranteeModel clone() {
        return (HotelRoomGuaranteeModel) super.clone();
    }
}

/*
 * Holds the pay type, the sub pay type and the guarantee text of the replaced order, tagged with
 * indexes 0 to 2. clone casts the base class result directly.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The order a modification replaces: how it was paid and guaranteed.
 */
public class HotelOriOrderInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int payType = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int subPayType = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String guaranteeInfo = "";

    @Override
    public HotelOriOrderInformationModel clone() {
        // There is no try/catch here, so a failure propagates to the caller instead of being
        // logged and turned into null.
        return (HotelOriOrderInformationModel) super.clone();
    }
}

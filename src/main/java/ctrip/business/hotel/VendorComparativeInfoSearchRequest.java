/*
 * Asks service 15005901 about one hotel for a stay between two dates given as strings, for a
 * number of rooms, tagged with indexes 0 to 3. VendorComparativeInfoSearchResponse shares the
 * code.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class VendorComparativeInfoSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkInDate = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String checkOutDate = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int roomQuantity = 1;

    {
        this.realServiceCode = "15005901";
    }

    @Override
    public VendorComparativeInfoSearchRequest clone() {
        // A null return means super.clone() threw.
        VendorComparativeInfoSearchRequest cloneObject = null;
        try {
            cloneObject = (VendorComparativeInfoSearchRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

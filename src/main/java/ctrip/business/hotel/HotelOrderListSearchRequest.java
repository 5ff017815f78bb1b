/*
 * Request bean for a page of orders of one orderType, with pageIndex starting at 1 and pageSize at
 * 15 unless changed. It shares its service code with HotelOrderListSearchResponse.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * The member's hotel orders (HotelOrderListSearch 15101301) of one kind (1: stayed and waiting for
 * a comment), a page.
 */
public class HotelOrderListSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int orderType = 0;
    /**
     * pageIndex defaults to 1 rather than 0.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int pageIndex = 1;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int pageSize = 15;

    {
        this.realServiceCode = "15101301";
    }

    @Override
    public HotelOrderListSearchRequest clone() {
        // If super.clone throws, the exception is only logged and null is returned, so callers
        // must check the result.
        HotelOrderListSearchRequest cloneObject = null;
        try {
            cloneObject = (HotelOrderListSearchRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

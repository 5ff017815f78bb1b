/*
 * Holds a named count, with a string id, a string name and an integer count at indexes 0 to 2.
 * clone delegates to the base class and logs failures, returning null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A count of a kind (here: a city and how many favourite hotels the member has there).
 */
public class HotelStatInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Unlike the integer ids in most sibling models, itemId is a Dynamic string.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String itemId = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String itemName = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int count = 0;

    @Override
    public HotelStatInformationModel clone() {
        // This is null when super.clone throws; the exception is logged, not rethrown.
        HotelStatInformationModel cloneObject = null;
        try {
            cloneObject = (HotelStatInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

/*
 * Holds one warning text a hotel gives its guests, serialized as a single required string that
 * starts as "".
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A warning a hotel gives its guests.
 */
public class WarningInfoEntityModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String warning = "";

    @Override
    public WarningInfoEntityModel clone() {
        WarningInfoEntityModel cloneObject = null;
        try {
            // cloneObject stays null if the base clone throws; the exception is logged and null is
            // returned in place of a copy.
            cloneObject = (WarningInfoEntityModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

/*
 * Holds one hotel telephone number as a single required serialized string that starts as "" rather
 * than null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A telephone number of a hotel.
 */
public class TelephoneInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String telephoneNo = "";

    @Override
    public TelephoneInformationModel clone() {
        TelephoneInformationModel cloneObject = null;
        try {
            // cloneObject stays null when the base clone throws; the exception is logged and not
            // rethrown, so null can be returned in place of a copy.
            cloneObject = (TelephoneInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

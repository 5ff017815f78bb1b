/*
 * Wraps the single value a detail page tag passes to the page it opens, serialized as one required
 * string that starts as "".
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * The parameter of a detail page tag (the page it opens).
 */
public class ServiceParaModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String paraValue = "";

    @Override
    public ServiceParaModel clone() {
        ServiceParaModel cloneObject = null;
        try {
            // If the base clone throws, the exception is logged through ExceptionLogger and null
            // is returned, so a caller gets either a copy or null.
            cloneObject = (ServiceParaModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

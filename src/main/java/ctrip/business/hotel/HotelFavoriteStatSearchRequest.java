/*
 * Request with no fields of its own that only sets a service code, the same one
 * HotelFavoriteStatSearchResponse sets. Its clone goes through the superclass and yields null
 * after a logged exception.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelFavoriteStatSearchRequest extends CtripBusinessBean implements Cloneable {

    {
        this.realServiceCode = "15004601";
    }

    @Override
    public HotelFavoriteStatSearchRequest clone() {
        HotelFavoriteStatSearchRequest cloneObject = null;
        try {
            cloneObject = (HotelFavoriteStatSearchRequest) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

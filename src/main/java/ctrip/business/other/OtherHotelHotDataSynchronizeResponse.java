/*
 * Response bean for service 95100201 with no annotated fields of its own; the constructor sets the
 * service code and clone casts the base class's copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95100201.
 */
public class OtherHotelHotDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {

    public OtherHotelHotDataSynchronizeResponse() {
        realServiceCode = "95100201";
    }

    @Override
    public OtherHotelHotDataSynchronizeResponse clone() {
        return (OtherHotelHotDataSynchronizeResponse) super.clone();
    }
}

/*
 * Response bean for service 95001901 with no annotated fields of its own; the constructor only
 * sets the service code, and clone casts the base class's copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95001901.
 */
public class OtherHotelHotMetroDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {

    public OtherHotelHotMetroDataSynchronizeResponse() {
        realServiceCode = "95001901";
    }

    @Override
    public OtherHotelHotMetroDataSynchronizeResponse clone() {
        return (OtherHotelHotMetroDataSynchronizeResponse) super.clone();
    }
}

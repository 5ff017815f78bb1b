/*
 * Response bean for service 95001301 with no annotated fields of its own; the constructor sets the
 * service code and clone casts the base class's copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95001301.
 */
public class OtherCraftTypeDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {

    public OtherCraftTypeDataSynchronizeResponse() {
        realServiceCode = "95001301";
    }

    @Override
    public OtherCraftTypeDataSynchronizeResponse clone() {
        return (OtherCraftTypeDataSynchronizeResponse) super.clone();
    }
}

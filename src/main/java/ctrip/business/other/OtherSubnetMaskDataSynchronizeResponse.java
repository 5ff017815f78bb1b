/*
 * Response bean for service 95100301 with no annotated fields of its own; the constructor sets the
 * service code and clone casts the base class's copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95100301.
 */
public class OtherSubnetMaskDataSynchronizeResponse extends CtripBusinessBean implements Cloneable {

    public OtherSubnetMaskDataSynchronizeResponse() {
        realServiceCode = "95100301";
    }

    @Override
    public OtherSubnetMaskDataSynchronizeResponse clone() {
        return (OtherSubnetMaskDataSynchronizeResponse) super.clone();
    }
}

/*
 * Response bean for service 95002201 that declares no annotated fields; it only sets the service
 * code and clones through the base class.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95002201.
 */
public class OtherSubnetMaskSearchResponse extends CtripBusinessBean implements Cloneable {

    public OtherSubnetMaskSearchResponse() {
        realServiceCode = "95002201";
    }

    @Override
    public OtherSubnetMaskSearchResponse clone() {
        return (OtherSubnetMaskSearchResponse) super.clone();
    }
}

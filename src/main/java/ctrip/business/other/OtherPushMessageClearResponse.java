/*
 * Response bean for service 95002101 that declares no annotated fields; it only sets the service
 * code and clones through the base class.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95002101.
 */
public class OtherPushMessageClearResponse extends CtripBusinessBean implements Cloneable {

    public OtherPushMessageClearResponse() {
        realServiceCode = "95002101";
    }

    @Override
    public OtherPushMessageClearResponse clone() {
        return (OtherPushMessageClearResponse) super.clone();
    }
}

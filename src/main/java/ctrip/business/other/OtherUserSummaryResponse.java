/*
 * Response bean for service 95003801 that declares no annotated fields; it only sets the service
 * code and clones through the base class.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95003801.
 */
public class OtherUserSummaryResponse extends CtripBusinessBean implements Cloneable {

    public OtherUserSummaryResponse() {
        realServiceCode = "95003801";
    }

    @Override
    public OtherUserSummaryResponse clone() {
        return (OtherUserSummaryResponse) super.clone();
    }
}

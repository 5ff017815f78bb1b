/*
 * Response bean for service 95003101 that declares no annotated fields; it only sets the service
 * code and clones through the base class.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95003101.
 */
public class OtherUserRegisterResponse extends CtripBusinessBean implements Cloneable {

    public OtherUserRegisterResponse() {
        realServiceCode = "95003101";
    }

    @Override
    public OtherUserRegisterResponse clone() {
        return (OtherUserRegisterResponse) super.clone();
    }
}

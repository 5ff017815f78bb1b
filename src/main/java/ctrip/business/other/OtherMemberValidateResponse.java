/*
 * Response bean for service 95004401 that declares no annotated fields; it only sets the service
 * code and clones through the base class.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95004401.
 */
public class OtherMemberValidateResponse extends CtripBusinessBean implements Cloneable {

    public OtherMemberValidateResponse() {
        realServiceCode = "95004401";
    }

    @Override
    public OtherMemberValidateResponse clone() {
        return (OtherMemberValidateResponse) super.clone();
    }
}

/*
 * Response bean for service 95008901 with no serialized fields. It sets the service code and
 * narrows the return type of clone.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95008901.
 */
public class NonMemberRegisterAndLoginResponse extends CtripBusinessBean implements Cloneable {

    public NonMemberRegisterAndLoginResponse() {
        realServiceCode = "95008901";
    }

    @Override
    public NonMemberRegisterAndLoginResponse clone() {
        return (NonMemberRegisterAndLoginResponse) super.clone();
    }
}

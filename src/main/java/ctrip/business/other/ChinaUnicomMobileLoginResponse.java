/*
 * Response bean for service 95004701 with no serialized fields of its own. It sets the service
 * code and narrows the return type of clone.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95004701.
 */
public class ChinaUnicomMobileLoginResponse extends CtripBusinessBean implements Cloneable {

    public ChinaUnicomMobileLoginResponse() {
        realServiceCode = "95004701";
    }

    @Override
    public ChinaUnicomMobileLoginResponse clone() {
        return (ChinaUnicomMobileLoginResponse) super.clone();
    }
}

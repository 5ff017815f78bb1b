/*
 * Response bean for service 95000501 that declares no annotated fields; it only sets the service
 * code and clones through the base class.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95000501.
 */
public class OtherClientIDGenerateResponse extends CtripBusinessBean implements Cloneable {

    public OtherClientIDGenerateResponse() {
        realServiceCode = "95000501";
    }

    @Override
    public OtherClientIDGenerateResponse clone() {
        return (OtherClientIDGenerateResponse) super.clone();
    }
}

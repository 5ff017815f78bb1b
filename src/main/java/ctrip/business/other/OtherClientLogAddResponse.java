/*
 * Response bean for service 95000201 that declares no annotated fields; it only sets the service
 * code and clones through the base class.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95000201.
 */
public class OtherClientLogAddResponse extends CtripBusinessBean implements Cloneable {

    public OtherClientLogAddResponse() {
        realServiceCode = "95000201";
    }

    @Override
    public OtherClientLogAddResponse clone() {
        return (OtherClientLogAddResponse) super.clone();
    }
}

/*
 * Response bean for service 95000101 that declares no fields. It only sets the service code and
 * narrows the return type of clone.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95000101.
 */
public class ActionLogAddResponse extends CtripBusinessBean implements Cloneable {

    public ActionLogAddResponse() {
        realServiceCode = "95000101";
    }

    @Override
    public ActionLogAddResponse clone() {
        return (ActionLogAddResponse) super.clone();
    }
}

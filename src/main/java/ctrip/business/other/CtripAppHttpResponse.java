package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95000000.
 */
public class CtripAppHttpResponse extends CtripBusinessBean implements Cloneable {

    public CtripAppHttpResponse() {
        realServiceCode = "95000000";
    }

    @Override
    public CtripAppHttpResponse clone() {
        return (CtripAppHttpResponse) super.clone();
    }
}

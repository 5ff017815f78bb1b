package ctrip.business.other;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 95000301.
 */
public class OtherFeedbackAddResponse extends CtripBusinessBean implements Cloneable {

    public OtherFeedbackAddResponse() {
        realServiceCode = "95000301";
    }

    @Override
    public OtherFeedbackAddResponse clone() {
        return (OtherFeedbackAddResponse) super.clone();
    }
}

/*
 * Holds the Int4 result code and message of service 95000301. The constructor sets the service
 * code.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95000301: result 0 means the feedback was taken.
 */
public class OtherFeedbackAddResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to 0, the same value the class comment gives for success, so this field alone does
     * not tell a filled bean from an unfilled one.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public OtherFeedbackAddResponse() {
        realServiceCode = "95000301";
    }

    @Override
    public OtherFeedbackAddResponse clone() {
        return (OtherFeedbackAddResponse) super.clone();
    }
}

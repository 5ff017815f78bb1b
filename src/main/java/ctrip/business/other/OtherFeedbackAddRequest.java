/*
 * Holds six required Dynamic string fields, annotated with indexes 0 to 5 in declaration order.
 * Each starts as an empty string rather than null, so unset fields are still present as "". The
 * constructor sets the service code, and clone casts the base class's copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95000301: a user's feedback (contact, text, a screenshot as Base64, where it
 * was sent from and the page it is about).
 */
public class OtherFeedbackAddRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Neither mobilePhone nor email is checked here; both may stay "".
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String mobilePhone = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String email = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String remark = "";

    /**
     * The Base64 screenshot is kept as plain Dynamic text and is not encoded or decoded by this
     * bean.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String image = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String submitFrom = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String pageID = "";

    public OtherFeedbackAddRequest() {
        realServiceCode = "95000301";
    }

    @Override
    public OtherFeedbackAddRequest clone() {
        return (OtherFeedbackAddRequest) super.clone();
    }
}

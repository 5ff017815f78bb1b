/*
 * Response bean for service 95007201 with an Int4 returnCode at index 0 and a returnMsg string at
 * index 1. Clone narrows the type of the inherited copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95007201.
 */
public class HideMyCtripOrdersResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Named returnCode, unlike the result or resultCode used by sibling beans. It defaults to 0.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int returnCode = 0;

    /**
     * Defaults to the empty string.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String returnMsg = "";

    public HideMyCtripOrdersResponse() {
        realServiceCode = "95007201";
    }

    @Override
    public HideMyCtripOrdersResponse clone() {
        return (HideMyCtripOrdersResponse) super.clone();
    }
}

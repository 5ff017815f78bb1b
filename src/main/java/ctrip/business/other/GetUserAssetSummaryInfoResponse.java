/*
 * Response bean for service 95007404 with an Int4 resultCode at index 0 and a message string at
 * index 1. Clone narrows the type of the inherited copy.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95007404.
 */
public class GetUserAssetSummaryInfoResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to 0.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int resultCode = 0;

    /**
     * Defaults to the empty string.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public GetUserAssetSummaryInfoResponse() {
        realServiceCode = "95007404";
    }

    @Override
    public GetUserAssetSummaryInfoResponse clone() {
        return (GetUserAssetSummaryInfoResponse) super.clone();
    }
}

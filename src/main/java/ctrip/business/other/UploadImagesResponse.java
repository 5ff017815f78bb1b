/*
 * Holds an answer of just a result and a message, defaulting to 0 and an empty string. The
 * constructor sets its service code, and clone returns a copy of this type.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95008801.
 */
public class UploadImagesResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public UploadImagesResponse() {
        realServiceCode = "95008801";
    }

    @Override
    public UploadImagesResponse clone() {
        return (UploadImagesResponse) super.clone();
    }
}

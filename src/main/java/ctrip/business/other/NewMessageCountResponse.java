/*
 * Response bean for service 95301001 with three serialized fields in index order: an Int4 result,
 * a message string and an Int4 new-message count. Clone narrows the return type.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95301001.
 */
public class NewMessageCountResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to 0.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    /**
     * Defaults to the empty string.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * Index 2, following the message. It stays 0 until set.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int newMessageCount = 0;

    public NewMessageCountResponse() {
        realServiceCode = "95301001";
    }

    @Override
    public NewMessageCountResponse clone() {
        return (NewMessageCountResponse) super.clone();
    }
}

/*
 * Serializable message entry: a module number and key as ints, then the message text, at indexes 0
 * to 2.
 */
package ctrip.business.basicModel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A message of a reply: its module, its key within the module and its text.
 */
public class BasicMessageInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Unlike its siblings, these annotations spell out format, length and serverType as empty or
     * zero.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int moduleType = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int key = 0;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String message = "";

    @Override
    public BasicMessageInformationModel clone() {
        return (BasicMessageInformationModel) super.clone();
    }
}

/*
 * Brings back whether the address operation succeeded, with a message and the id of the address it
 * saved.
 */
package ctrip.business.system;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of the address operation (95004101): the saved address's id (a new one when adding).
 */
public class CustomerAddressOperateResponse extends CtripBusinessBean implements Cloneable {
    /**
     * A boolean here, unlike the int result codes of the payment responses.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Boolean)
    public boolean result = false;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * The one optional field; when absent it keeps its default of 0.
     */
    @SerializeField(index = 2, require = false, type = SerializeType.Int10)
    public int inforID = 0;

    public CustomerAddressOperateResponse() {
        realServiceCode = "95004101";
    }

    @Override
    public CustomerAddressOperateResponse clone() {
        return (CustomerAddressOperateResponse) super.clone();
    }
}

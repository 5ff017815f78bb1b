/*
 * Answers whether a comment may be written: a resultCode, a message, the isCanComment flag and a
 * displayMessage, at serialization indexes 0 to 3. It has the same service code as
 * HotelOrderCommentRuleSearchRequest. clone returns the superclass copy.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class HotelOrderCommentRuleSearchResponse extends CtripBusinessBean implements Cloneable {
    /**
     * 0 ok, 1 failed
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int resultCode = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * Defaults to false, so a response whose fields are never filled reads as not allowed.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isCanComment = false;
    /**
     * why a comment can't be written
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String displayMessage = "";

    {
        this.realServiceCode = "15004101";
    }

    @Override
    public HotelOrderCommentRuleSearchResponse clone() {
        HotelOrderCommentRuleSearchResponse cloneObject = null;
        try {
            cloneObject = (HotelOrderCommentRuleSearchResponse) super.clone();
        } catch (Exception ex) {
            // Only a failing superclass clone reaches here. It is logged and the method returns
            // null.
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

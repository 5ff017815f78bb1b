/*
 * Holds the answer to a third-party bind and login: a result, an optional message, and the
 * account's id, name and ticket. Strings default to empty and the result to 0. The constructor
 * sets the service code that ThirdPartAuthenticateRequest uses.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95009601: result 0 means bound and logged in as userID with the ticket.
 */
public class ThirdPartAuthenticateResponse extends CtripBusinessBean implements Cloneable {
    /**
     * The format attribute gives 0 for success and 1 for failure, so the default of 0 reads as
     * success until the field is filled.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4, format = "0：成功;1：失败")
    public int result = 0;

    /**
     * This is the only field in this class marked require = false, so a missing message has to be
     * expected.
     */
    @SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String userID = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String userName = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String ticket = "";

    public ThirdPartAuthenticateResponse() {
        realServiceCode = "95009601";
    }

    @Override
    public ThirdPartAuthenticateResponse clone() {
        return (ThirdPartAuthenticateResponse) super.clone();
    }
}

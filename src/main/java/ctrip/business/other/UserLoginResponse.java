/*
 * Holds the answer to a password login: a result, a message, and the userID, userName and ticket
 * at indexes 2 to 4. Every string defaults to empty. The constructor sets the service code that
 * UserLoginRequest uses.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 95007801: result 0 means logged in as userID with the ticket.
 */
public class UserLoginResponse extends CtripBusinessBean implements Cloneable {
    /**
     * The class comment defines only 0 as success, so check this before using userID or ticket.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String userID = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String userName = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String ticket = "";


    public UserLoginResponse() {
        realServiceCode = "95007801";
    }

    @Override
    public UserLoginResponse clone() {
        return (UserLoginResponse) super.clone();
    }
}

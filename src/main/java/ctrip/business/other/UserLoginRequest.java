/*
 * Holds a password login request as two strings, the user name at index 0 and the password at
 * index 1, both starting empty. The constructor sets the code that UserLoginResponse uses.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95007801: log in with the user name and password.
 */
public class UserLoginRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String userName = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String password = "";


    public UserLoginRequest() {
        realServiceCode = "95007801";
    }

    @Override
    public UserLoginRequest clone() {
        return (UserLoginRequest) super.clone();
    }
}

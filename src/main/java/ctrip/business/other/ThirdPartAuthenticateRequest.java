/*
 * Holds the request that binds an app account to a third-party account and then logs in. It
 * carries six fields: the source type and login way as Int4 numbers, and the user name, password,
 * access token and uid as strings. The numbers default to 0 and the strings to empty. The
 * constructor sets the service code that ThirdPartAuthenticateResponse also sets.
 */
package ctrip.business.other;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 95009601: binds the app account (userName, password) to the third-party
 * account (sourceType, uid, accessToken) and logs in with it.
 */
public class ThirdPartAuthenticateRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Numeric code for the third-party source; nothing in this class defines its values.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int sourceType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String userName = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String password = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String accessToken = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String uid = "";

    /**
     * Sent last, at index 5; its meaning is not defined here, and it defaults to 0.
     */
    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public int loginWay = 0;

    public ThirdPartAuthenticateRequest() {
        realServiceCode = "95009601";
    }

    @Override
    public ThirdPartAuthenticateRequest clone() {
        return (ThirdPartAuthenticateRequest) super.clone();
    }
}

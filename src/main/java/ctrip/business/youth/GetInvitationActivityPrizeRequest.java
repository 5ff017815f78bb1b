/*
 * Requests an invitation-activity prize, sending a service version and a device token under the
 * service code that GetInvitationActivityPrizeResponse also uses. clone is a shallow copy, which
 * is enough for an int and a String.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetInvitationActivityPrizeRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int serviceVersion = 0;
    /**
     * The format text says iOS sends a device number and Android sends the first one available of
     * IMEI, MAC or ClientID. This field's index is 2, and no field in this class has index 1.
     */
    @SerializeField(format="IOS：设备号;Android：IMEI>MAC>ClientID", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String deviceToken = "";

    {
        this.realServiceCode = "80000717";
    }
    @Override
    public GetInvitationActivityPrizeRequest clone() {
        GetInvitationActivityPrizeRequest cloneObject = null;
        try {
            cloneObject = (GetInvitationActivityPrizeRequest)super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

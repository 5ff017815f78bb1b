/*
 * Requests notifications of one kind, sending only a service version and a type code under the
 * service code that GetNotificationsResponse shares. clone is a shallow copy, which is enough for
 * two ints.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetNotificationsRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int serviceVersion = 0;
    /**
     * The documented values are 1, 2, 4, 8 and 16, one bit each, for comments, private messages,
     * system messages, likes and new followers.
     */
    @SerializeField(format="1：评论;2：私信;4：系统消息;8：赞;16：新粉丝", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int notificationType = 0;

    {
        this.realServiceCode = "80000601";
    }
    @Override
    public GetNotificationsRequest clone() {
        GetNotificationsRequest cloneObject = null;
        try {
            cloneObject = (GetNotificationsRequest)super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

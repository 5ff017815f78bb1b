/*
 * Holds the reply to a notification request: a result flag, an optional message, and a required
 * list of NewNotificationSummaryModel entries. The initializer uses the same service code as
 * GetNotificationsRequest. clone copies the scalar fields and then puts what ListCopier.copy
 * returns in place of the summary list.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.NewNotificationSummaryModel;

import java.util.ArrayList;

public class GetNotificationsResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="0：成功;1：失败", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=false, serverType="", type=SerializeType.Dynamic)
    public String resultMessages = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="NewNotificationSummary", type=SerializeType.List)
    public ArrayList<NewNotificationSummaryModel> notificationSummaryList = new ArrayList<NewNotificationSummaryModel>();

    {
        this.realServiceCode = "80000601";
    }
    @Override
    public GetNotificationsResponse clone() {
        GetNotificationsResponse cloneObject = null;
        try {
            cloneObject = (GetNotificationsResponse)super.clone();
            // Without this line, the clone and the original would hold the same list reference. If
            // the copy throws, the exception is logged and the clone is returned still sharing
            // that list.
            cloneObject.notificationSummaryList = ListCopier.copy(this.notificationSummaryList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

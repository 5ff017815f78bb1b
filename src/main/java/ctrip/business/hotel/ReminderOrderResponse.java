/*
 * Reply to service 15003401 holding a status code, a message and a list of
 * BasicMessageInformationModel entries, tagged with indexes 0 to 2.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicMessageInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

public class ReminderOrderResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="BasicMessageInformationModel", type=SerializeType.List)
    public ArrayList<BasicMessageInformationModel> reminderMessageList = new ArrayList<BasicMessageInformationModel>();

    {
        // This code matches the one ReminderOrderRequest sets.
        this.realServiceCode = "15003401";
    }

    @Override
    public ReminderOrderResponse clone() {
        // Only super.clone() runs, so reminderMessageList is never reassigned here the way the
        // vendor compare response reassigns its room list.
        return (ReminderOrderResponse) super.clone();
    }
}

/*
 * Holds the reply to the friend-list search: a result flag (0 for success, 1 for failure), an
 * optional message, and the list of UserSimpleInfoModel entries found. The initializer sets the
 * same service code that GetFriendListRequest uses. clone copies the scalar fields and then puts a
 * copied list in place of the original.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.UserSimpleInfoModel;

import java.util.ArrayList;

public class GetFriendListResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="0：成功;1：失败", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=false, serverType="", type=SerializeType.Dynamic)
    public String resultMessages = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="UserSimpleInfo", type=SerializeType.List)
    public ArrayList<UserSimpleInfoModel> userSimpleInfoList = new ArrayList<UserSimpleInfoModel>();

    {
        this.realServiceCode = "80000411";
    }
    @Override
    public GetFriendListResponse clone() {
        GetFriendListResponse cloneObject = null;
        try {
            cloneObject = (GetFriendListResponse)super.clone();
            // A field-wise clone copies only the list reference. The list is replaced after
            // cloneObject is assigned, so if ListCopier.copy throws, the clone that is returned
            // still shares the original's list.
            cloneObject.userSimpleInfoList = ListCopier.copy(this.userSimpleInfoList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

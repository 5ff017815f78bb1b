/*
 * Holds the reply to a user-info request: a result flag, an optional message, and a required list
 * of UserDetailInforModel entries. The initializer uses the same service code as
 * GetUserInfoRequest. clone copies the scalar fields and then puts a copied list in place of the
 * user list.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.UserDetailInforModel;

import java.util.ArrayList;

public class GetUserInfoResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="0：成功;1：失败", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=false, serverType="", type=SerializeType.Dynamic)
    public String resultMessages = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="UserDetailInfor", type=SerializeType.List)
    public ArrayList<UserDetailInforModel> userInfoList = new ArrayList<UserDetailInforModel>();

    {
        this.realServiceCode = "80000401";
    }
    @Override
    public GetUserInfoResponse clone() {
        GetUserInfoResponse cloneObject = null;
        try {
            cloneObject = (GetUserInfoResponse)super.clone();
            // The list is assigned after cloneObject is set, so a failing copy is logged and the
            // clone is returned still sharing the original list.
            cloneObject.userInfoList = ListCopier.copy(this.userInfoList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

/*
 * Holds the reply to a profile update: an int result code, an optional message string and a list
 * of NewUserInforModel entries. The constructor tags every instance with service code "80000404".
 * clone() takes the superclass copy, then replaces the copy's list field with whatever
 * ListCopier.copy returns for this object's list.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.NewUserInforModel;

import java.util.ArrayList;

/**
 * @功能: 修改用户资料响应
 */
public class UpdateUserProfileResponse extends CtripBusinessBean implements
        Cloneable {

    /**
     * The format text maps 0 to success and 1 to failure, so the default 0 reads as success until
     * the field is set.
     */
    @SerializeField(index= 0, require = true
            , type = SerializeType.Int4
            , format = "0：成功;1：失败")
    public int result = 0;

    @SerializeField(index= 1
            , type = SerializeType.Dynamic)
    public String resultMessages = "";

    @SerializeField(index= 2, require = true
            , type = SerializeType.List, serverType = "NewUserInfor")
    public ArrayList<NewUserInforModel> userBriefInforList = new ArrayList<NewUserInforModel>();


    public UpdateUserProfileResponse() {
        realServiceCode = "80000404";
    }

    @Override
    public UpdateUserProfileResponse clone() {
        // ret starts as null. If super.clone() throws, the exception goes to ExceptionLogger.log
        // and the caller receives null.
        UpdateUserProfileResponse ret = null;
        try {
            ret = (UpdateUserProfileResponse) super.clone();
            // If this call throws, ret has already been assigned. The copy is then returned with
            // the list reference that super.clone() left on it.
            ret.userBriefInforList = ListCopier.copy(this.userBriefInforList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return ret;
    }
}

/*
 * Requests details for a list of users, sorted by a chosen field and direction, under the service
 * code that GetUserInfoResponse also uses. The serializer sends the user list as a List of
 * UserInformation entries. clone copies the scalar fields and then replaces the user list with a
 * copy.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.UserInformationModel;

import java.util.ArrayList;

public class GetUserInfoRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int serviceVersion = 0;
    /**
     * The user list is required and starts empty, so a request sent without adding users carries
     * an empty list.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="UserInformation", type=SerializeType.List)
    public ArrayList<UserInformationModel> userList = new ArrayList<UserInformationModel>();
    /**
     * sortBy 0 orders by UID, 1 by nickname, 2 by user name and 3 by registration time. sortType 0
     * is descending and 1 is ascending.
     */
    @SerializeField(format="0:UID;1:昵称;2:用户名;3:注册时间", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int sortBy = 0;
    @SerializeField(format="0:降序;1:升序", index=3, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int sortType = 0;

    {
        this.realServiceCode = "80000401";
    }
    @Override
    public GetUserInfoRequest clone() {
        GetUserInfoRequest cloneObject = null;
        try {
            cloneObject = (GetUserInfoRequest)super.clone();
            // Without this line, changing the clone's user list would also change this request's
            // list. If the copy throws, the clone is still returned with the shared list.
            cloneObject.userList = ListCopier.copy(this.userList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

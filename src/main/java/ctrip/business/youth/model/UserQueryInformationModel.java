/*
 * Carries the three fields of a user query (uID, nickname and real name), and the annotations mark
 * none of them required. Defaults are "", and clone() is a shallow super.clone() copy, or null
 * after a logged exception.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class UserQueryInformationModel extends CtripBusinessBean implements Cloneable {

    public UserQueryInformationModel(){

        realServiceCode = "80000305";

        this.uID = "";
        this.nickName = "";
        this.userName = "";
    }

    /**
     * Setting require = false on all three fields is what sets this class apart from
     * UserInformationModel, which has the same fields with uID required.
     */
    @SerializeField(index = 0, type = SerializeType.Dynamic, format = "", require = false, length = 0, serverType = "")
    public String uID;//UID

    @SerializeField(index = 1, type = SerializeType.Dynamic, format = "", require = false, length = 0, serverType = "")
    public String nickName;//游游昵称

    @SerializeField(index = 2, type = SerializeType.Dynamic, format = "", require = false, length = 0, serverType = "")
    public String userName;//真实姓名

    @Override
    public UserQueryInformationModel clone(){

        UserQueryInformationModel tmp = null;

        try{

            tmp = (UserQueryInformationModel) super.clone();

        }catch(Exception e){
            ExceptionLogger.log("Exception", e);
        }

        return tmp;
    }
}

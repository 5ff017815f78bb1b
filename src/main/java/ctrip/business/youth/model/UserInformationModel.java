/*
 * Carries a user's uID, nickname and real name, and only uID is marked required. It shares
 * realServiceCode with UserDetailInforModel. clone() makes a shallow super.clone() copy and
 * returns null after logging any exception.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class UserInformationModel extends CtripBusinessBean implements Cloneable {

    public UserInformationModel(){

        realServiceCode = "80000401";

        this.uID = "";
        this.nickName = "";
        this.userName = "";
    }

    @SerializeField(index = 0, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String uID;//UID

    /**
     * nickName and userName are optional (require = false), unlike the required uID above.
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, format = "", require = false, length = 0, serverType = "")
    public String nickName;//用户昵称

    @SerializeField(index = 2, type = SerializeType.Dynamic, format = "", require = false, length = 0, serverType = "")
    public String userName;//真实姓名

    @Override
    public UserInformationModel clone(){

        UserInformationModel tmp = null;

        try{

            tmp = (UserInformationModel) super.clone();

        }catch(Exception e){
            ExceptionLogger.log("Exception", e);
        }

        return tmp;
    }
}

/*
 * Holds a user's id, nickname and a student flag, all marked required. The constructor calls
 * super() before it sets realServiceCode and the defaults. clone() is a shallow super.clone()
 * copy, or null after a logged exception.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/*
 *	根据UserID查询用户简单信息
 */
public class UserSimpleInfoModel extends CtripBusinessBean implements Cloneable {

    public UserSimpleInfoModel(){

        super();
        realServiceCode = "80000411";

        this.userID = "";

        this.nickName = "";

        this.isStudent = 0;
    }

    /**
     * The id field is named userID here, not uID as in the other user models.
     */
    @SerializeField(index = 0, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String userID;//UID

    @SerializeField(index = 1, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String nickName;//游游昵称

    /**
     * This is an int flag rather than a boolean: 0 for a non-student user and 1 for a student
     * user, with 0 as the default.
     */
    @SerializeField(index = 2, type = SerializeType.Int4, format = "0：非学生版用户;1：学生版用户", require = true, length = 0, serverType = "")
    public int isStudent;

    @Override
    public UserSimpleInfoModel clone(){

        UserSimpleInfoModel tmp = null;

        try{

            tmp = (UserSimpleInfoModel) super.clone();

        }catch(Exception e){
            ExceptionLogger.log("Exception", e);
        }

        return tmp;
    }
}

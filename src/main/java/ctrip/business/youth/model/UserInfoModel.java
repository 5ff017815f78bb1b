/*
 * Holds a user summary with ids, names, phone number, portrait id and URL, school and city, and
 * every field is marked required. The constructor sets realServiceCode and starts Strings at ""
 * and ids at 0. clone() returns a shallow super.clone() copy, or null after logging an exception.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class UserInfoModel extends CtripBusinessBean implements Cloneable {

    public UserInfoModel(){

        realServiceCode = "80000303";

        this.uID = "";
        this.nickName = "";
        this.userName = "";
        this.phoneNumber = "";
        this.portraitID = 0;
        this.portraitURL = "";
        this.schoolID = 0;
        this.schoolName = "";
        this.cityID = 0;
        this.cityName = "";
    }

    @SerializeField(index = 0, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String uID;//用户ID

    @SerializeField(index = 1, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String nickName;//用户昵称

    @SerializeField(index = 2, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String userName;//真实姓名

    @SerializeField(index = 3, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String phoneNumber;//登录手机号

    /**
     * The portrait is carried both as a numeric id and as a URL string, and this class does not
     * derive one from the other.
     */
    @SerializeField(index = 4, type = SerializeType.Int10, format = "", require = true, length = 0, serverType = "")
    public int portraitID;//用户头像ID

    @SerializeField(index = 5, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String portraitURL;//用户头像详细

    /**
     * schoolID and cityID each pair with the name field that follows them, and 0 is the
     * constructor default for both ids.
     */
    @SerializeField(index = 6, type = SerializeType.Int10, format = "", require = true, length = 0, serverType = "")
    public int schoolID;//学校ID

    @SerializeField(index = 7, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String schoolName;//学校名字

    @SerializeField(index = 8, type = SerializeType.Int10, format = "", require = true, length = 0, serverType = "")
    public int cityID;//学生所在城市ID

    @SerializeField(index = 9, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String cityName;//城市名字

    @Override
    public UserInfoModel clone(){

        UserInfoModel tmp = null;

        try{

            // The fields are Strings and ints only, so nothing else needs copying.
            tmp = (UserInfoModel) super.clone();

        }catch(Exception e){
            ExceptionLogger.log("Exception", e);
        }

        return tmp;
    }
}

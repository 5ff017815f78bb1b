/*
 * Holds a user's base profile: identifiers, names, registration time, gender, phone, school, city
 * and user type, with every field marked required. The constructor sets realServiceCode, the same
 * code UserExtendInformtionModel uses, and starts Strings at "" and ints at 0. clone() returns a
 * shallow super.clone() copy; UserDetailInforModel calls it when cloning its nested
 * userBasicInfoModel.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class UserBasicInformationModel extends CtripBusinessBean implements Cloneable {

    public UserBasicInformationModel(){

        realServiceCode = "80000405";

        this.uID = "";
        this.trueName = "";
        this.userName = "";
        this.registerDateTime = "";
        this.nickName = "";
        this.gender = 0;
        this.phoneNumber = "";
        this.schoolID = 0;
        this.schoolName = "";
        this.cityID = 0;
        this.cityName = "";
        this.userType = 0;
    }

    @SerializeField(index = 0, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String uID;//UID

    @SerializeField(index = 1, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String trueName;//真实姓名

    @SerializeField(index = 2, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String userName;//登录用户名

    /**
     * The value is kept as a String even though its SerializeType is DateTime, so this field holds
     * no parsed date.
     */
    @SerializeField(index = 3, type = SerializeType.DateTime, format = "", require = true, length = 0, serverType = "")
    public String registerDateTime;//注册时间

    @SerializeField(index = 4, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String nickName;//用户昵称

    /**
     * The format lists only 1 and 2, so the constructor default 0 is neither gender.
     */
    @SerializeField(index = 5, type = SerializeType.Int4, format = "1:男;2:女", require = true, length = 0, serverType = "")
    public int gender;//性别

    @SerializeField(index = 6, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String phoneNumber;//手机号码

    /**
     * Here 0 means not set, which matches the constructor default. cityID below follows the same
     * rule.
     */
    @SerializeField(index = 7, type = SerializeType.Int10, format = "0：未设置", require = true, length = 0, serverType = "")
    public int schoolID;//学校ID

    @SerializeField(index = 8, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String schoolName;//学校名称

    @SerializeField(index = 9, type = SerializeType.Int10, format = "0：未设置", require = true, length = 0, serverType = "")
    public int cityID;//城市ID

    @SerializeField(index = 10, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String cityName;//城市名称

    /**
     * Format values are 0 ordinary user, 1 ordinary administrator and 2 a third role, so the
     * default 0 is an ordinary user.
     */
    @SerializeField(index = 11, type = SerializeType.Int4, format = "0：普通用户;1：普通管理员;2：游游同学", require = true, length = 0, serverType = "")
    public int userType;//0：普通用户1：普通管理员2：游游同学

    @Override
    public UserBasicInformationModel clone(){

        UserBasicInformationModel tmp = null;

        try{

            // Only Strings and ints, so the shallow copy shares nothing that can change. On
            // failure the exception is logged and null comes back, and callers such as
            // UserDetailInforModel.clone() store that null.
            tmp = (UserBasicInformationModel) super.clone();

        }catch(Exception e){
            ExceptionLogger.log("Exception", e);
        }

        return tmp;
    }
}

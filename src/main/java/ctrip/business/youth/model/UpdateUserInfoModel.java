/*
 * Carries a user-profile update keyed by uID, which is the only field marked required. Per their
 * format text, the other eight fields signal "unchanged" with null for text or -1 for numbers. The
 * constructor sets realServiceCode and fills in "" and 0. clone() is a plain super.clone() copy.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class UpdateUserInfoModel extends CtripBusinessBean implements Cloneable {

    public UpdateUserInfoModel(){

        // These defaults are "" and 0, not the null or -1 that the format text uses for "no
        // change". A caller building a partial update must set untouched fields to those markers
        // itself.
        realServiceCode = "80000404";
        this.uID = "";
        this.nickName = "";
        this.birth = "";
        this.schoolID = 0;
        this.schoolName = "";
        this.gender = 0;
        this.yearOfEnroll = 0;
        this.degree = 0;
        this.signiture = "";
    }

    @SerializeField(index = 0, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String uID;//UID

    @SerializeField(index = 1, type = SerializeType.Dynamic, format = "没有更新传null", require = false, length = 0, serverType = "")
    public String nickName;//用户昵称

    @SerializeField(index = 2, type = SerializeType.DateTime, format = "没有更新传null", require = false, length = 0, serverType = "")
    public String birth;//生日

    @SerializeField(index = 3, type = SerializeType.Int10, format = "没有更新传null", require = false, length = 0, serverType = "")
    public int schoolID;//学校ID

    @SerializeField(index = 4, type = SerializeType.Dynamic, format = "没有更新传null", require = false, length = 0, serverType = "")
    public String schoolName;//学校名

    /**
     * Gender codes per the format are 1 male and 2 female, with -1 for no update, so the default 0
     * is none of these.
     */
    @SerializeField(index = 5, type = SerializeType.Int4, format = "1:男;2:女;没有更新传-1", require = false, length = 0, serverType = "")
    public int gender;//性别

    @SerializeField(index = 6, type = SerializeType.Int4, format = "没有更新传-1", require = false, length = 0, serverType = "")
    public int yearOfEnroll;//入学年份

    /**
     * 0 is a real value here, the first degree in the list, so leaving the constructor default
     * sends a degree rather than -1.
     */
    @SerializeField(index = 7, type = SerializeType.Int4, format = "0:本科;1:大专;2:硕士;3:博士;没有更新传-1", require = false, length = 0, serverType = "")
    public int degree;//学历

    @SerializeField(index = 8, type = SerializeType.Dynamic, format = "没有更新传null", require = false, length = 0, serverType = "")
    public String signiture;//签名

    @Override
    public UpdateUserInfoModel clone(){

        UpdateUserInfoModel tmp = null;

        try{

            // All fields are Strings or ints, so the shallow copy from super.clone() is enough. On
            // any exception it is logged and null is returned.
            tmp = (UpdateUserInfoModel) super.clone();

        }catch(Exception e){
            ExceptionLogger.log("Exception", e);
        }

        return tmp;
    }
}

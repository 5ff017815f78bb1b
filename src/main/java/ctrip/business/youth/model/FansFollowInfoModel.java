/*
 * Describes one entry in a fans or follow list: which list, the user's uID and nickname, a school
 * id and name, a portrait model and a follow flag, under service code "80000409". clone() takes
 * the superclass copy. When the portrait model is not null, it puts that model's own clone() on
 * the copy.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * @功能:获取粉丝、关注列表
 */
public class FansFollowInfoModel extends CtripBusinessBean implements
        Cloneable {

    /**
     * The format text gives 0 for the fans list and 1 for the follow list.
     */
    @SerializeField(index= 0, require = true
            , type = SerializeType.Int4
            , format = "0：粉丝列表;1：关注列表")
    public int type = 0;

    @SerializeField(index= 1, require = true
            , type = SerializeType.Dynamic)
    public String uID = "";

    @SerializeField(index= 2, require = true
            , type = SerializeType.Dynamic)
    public String nickName = "";

    /**
     * The format text makes 0 mean no school is set, which is also the default. schoolName is then
     * expected to stay empty.
     */
    @SerializeField(index= 3, require = true
            , type = SerializeType.Int10
            , format = "0：未设置")
    public int schoolID = 0;

    @SerializeField(index= 4, require = true
            , type = SerializeType.Dynamic)
    public String schoolName = "";

    /**
     * The field is typed NullableClass, so it may be null. clone() checks for that before cloning
     * the portrait.
     */
    @SerializeField(index= 5, require = true
            , type = SerializeType.NullableClass, serverType = "PortraitInformation")
    public PortraitInformationModel portraitInfoModel = new PortraitInformationModel();

    /**
     * The format text ties this flag to type at index 0. On a user's own follow list (type 1),
     * every entry's flag is true.
     */
    @SerializeField(index= 6, require = true
            , type = SerializeType.Boolean
            , format = "如果QueryUserId和TargetUserId是同一人，且Type=1：关注列表，则全是True，否则根据关注数据表查询")
    public boolean isFollow = false;


    public FansFollowInfoModel() {
        realServiceCode = "80000409";
    }

    @Override
    public FansFollowInfoModel clone() {
        FansFollowInfoModel ret = null;
        try {
            ret = (FansFollowInfoModel) super.clone();
            if(this.portraitInfoModel != null){
                ret.portraitInfoModel = this.portraitInfoModel.clone();
            }
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return ret;
    }
}

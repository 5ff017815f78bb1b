/*
 * Links a nickname and uID to an optional WeiboUserInfoModel, under service code "80000412".
 * clone() takes the superclass copy. When the nested model is present, it replaces it on the copy
 * with that model's own clone(). A null nested model is left as super.clone() set it.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * @功能:重点关注的用户信息的数据
 */
public class CtripWeiboUserInfoModel extends CtripBusinessBean implements
        Cloneable {
    @SerializeField(index= 0, require = true
            , type = SerializeType.Dynamic)
    public String nickName = "";

    @SerializeField(index= 1, require = true
            , type = SerializeType.Dynamic)
    public String uID = "";

    /**
     * Unlike the two required Strings, this field is not required and can be null. Code reading it
     * should check for null, as clone() does.
     */
    @SerializeField(index= 2, require = false
            , type = SerializeType.NullableClass, serverType = "WeiboUserInfo")
    public WeiboUserInfoModel weiboUserInfoModel = new WeiboUserInfoModel();

    public CtripWeiboUserInfoModel() {
        realServiceCode = "80000412";
    }

    @Override
    public CtripWeiboUserInfoModel clone() {
        CtripWeiboUserInfoModel ret = null;
        try {
            ret = (CtripWeiboUserInfoModel) super.clone();
            if(this.weiboUserInfoModel != null){
                ret.weiboUserInfoModel = this.weiboUserInfoModel.clone();
            }
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return ret;
    }
}

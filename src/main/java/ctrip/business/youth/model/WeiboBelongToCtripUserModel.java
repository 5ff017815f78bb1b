/*
 * Carries a nickname, a uID and Weibo user details, all marked required. It uses the same
 * realServiceCode as WeiboUserInfoModel. clone() is a shallow super.clone() copy, or null after a
 * logged exception.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/*
 *	判断新浪微博是否属于当前账号
 */
public class WeiboBelongToCtripUserModel extends CtripBusinessBean implements Cloneable {

    public WeiboBelongToCtripUserModel(){

        super();
        realServiceCode = "80000412";

        this.nickName = "";

        this.uID = "";

        this.weiboUserInfo = "";
    }

    @SerializeField(index = 0, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String nickName;//游游昵称

    @SerializeField(index = 1, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String uID;//UID

    /**
     * The details are kept as a single String, not as a nested WeiboUserInfoModel, so this class
     * does no parsing of them.
     */
    @SerializeField(index = 2, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String weiboUserInfo;//微博用户信息，json

    @Override
    public WeiboBelongToCtripUserModel clone(){

        WeiboBelongToCtripUserModel tmp = null;

        try{

            tmp = (WeiboBelongToCtripUserModel) super.clone();

        }catch(Exception e){
            ExceptionLogger.log("Exception", e);
        }

        return tmp;
    }
}

/*
 * Holds a Weibo user's id, gender, screen name and two avatar URLs; the id and screen name are
 * required and the rest are optional. It shares realServiceCode with WeiboBelongToCtripUserModel,
 * and the constructor calls super() before setting it. clone() makes a shallow super.clone() copy.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/*
 *	获取新浪微博UserID、昵称、头像等
 */
public class WeiboUserInfoModel extends CtripBusinessBean implements Cloneable {

    public WeiboUserInfoModel(){

        super();
        realServiceCode = "80000412";

        this.weiboUID = "";

        this.gender = "";

        this.screenName = "";

        this.avatarUrl = "";

        this.avatarLarge = "";
    }

    @SerializeField(index = 0, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String weiboUID;//微博ID

    /**
     * Gender is a String code here, m, f or n for unknown, rather than the int 1/2 the other user
     * models use. The default is "", which is none of the three.
     */
    @SerializeField(index = 1, type = SerializeType.Dynamic, format = "m：男、f：女、n：未知", require = false, length = 0, serverType = "")
    public String gender;//用户性别

    @SerializeField(index = 2, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String screenName;//用户昵称

    @SerializeField(index = 3, type = SerializeType.Dynamic, format = "", require = false, length = 0, serverType = "")
    public String avatarUrl;//小头像

    @SerializeField(index = 4, type = SerializeType.Dynamic, format = "", require = false, length = 0, serverType = "")
    public String avatarLarge;//大头像

    @Override
    public WeiboUserInfoModel clone(){

        WeiboUserInfoModel tmp = null;

        try{

            tmp = (WeiboUserInfoModel) super.clone();

        }catch(Exception e){
            ExceptionLogger.log("Exception", e);
        }

        return tmp;
    }
}

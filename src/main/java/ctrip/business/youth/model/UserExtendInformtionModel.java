/*
 * Holds four required Int10 counters for a user (posts, likes received, follows and fans), all
 * starting at 0. It reuses UserBasicInformationModel's realServiceCode and is nested in
 * UserDetailInforModel, whose clone() calls the shallow clone() here.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class UserExtendInformtionModel extends CtripBusinessBean implements Cloneable {

    public UserExtendInformtionModel(){

        realServiceCode = "80000405";

        this.feeds = 0;
        this.gotLikes = 0;
        this.follows = 0;
        this.fans = 0;
    }

    @SerializeField(index = 0, type = SerializeType.Int10, format = "", require = true, length = 0, serverType = "")
    public int feeds;//帖子数

    @SerializeField(index = 1, type = SerializeType.Int10, format = "", require = true, length = 0, serverType = "")
    public int gotLikes;//用户获得的点赞数

    @SerializeField(index = 2, type = SerializeType.Int10, format = "", require = true, length = 0, serverType = "")
    public int follows;//用户关注数

    @SerializeField(index = 3, type = SerializeType.Int10, format = "", require = true, length = 0, serverType = "")
    public int fans;//用户粉丝数

    @Override
    public UserExtendInformtionModel clone(){

        UserExtendInformtionModel tmp = null;

        try{

            // The fields are ints only, so the shallow super.clone() copy is complete. An
            // exception is logged and null is returned.
            tmp = (UserExtendInformtionModel) super.clone();

        }catch(Exception e){
            ExceptionLogger.log("Exception", e);
        }

        return tmp;
    }
}

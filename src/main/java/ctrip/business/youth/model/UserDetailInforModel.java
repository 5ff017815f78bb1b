/*
 * Groups a user's full profile. It holds five nested models (basic info, portrait, personal
 * introduction, extended counters and homepage theme) plus follow and block flags, a new-fan count
 * and an account status. The constructor creates every nested model, so none starts null. clone()
 * deep-copies by calling each non-null nested model's own clone() after super.clone().
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class UserDetailInforModel extends CtripBusinessBean implements Cloneable {

    public UserDetailInforModel(){

        realServiceCode = "80000401";

        this.userBasicInfoModel = new UserBasicInformationModel();
        this.portraitInfoModel = new PortraitInformationModel();
        this.personalInfoModel = new PersonalInformtionModel();
        this.userExtendInfoModel = new UserExtendInformtionModel();
        this.homepageThemeInfoModel = new HomepageThemeInformationModel();
        this.newFans = 0;
        this.isFollow = false;
        this.isBlockPM = false;
        this.status = 0;
        this.statusName = "";
    }

    /**
     * Nested fields are typed NullableClass, and clone() checks each one for null before copying,
     * so a null value there is left as null in the copy.
     */
    @SerializeField(index = 0, type = SerializeType.NullableClass, format = "", require = true, length = 0, serverType = "UserBasicInformation")
    public UserBasicInformationModel userBasicInfoModel;//用户基本信息

    @SerializeField(index = 1, type = SerializeType.NullableClass, format = "", require = true, length = 0, serverType = "PortraitInformation")
    public PortraitInformationModel portraitInfoModel;//用户头像信息

    @SerializeField(index = 2, type = SerializeType.NullableClass, format = "", require = true, length = 0, serverType = "PersonalInformtion")
    public PersonalInformtionModel personalInfoModel;//个人介绍信息

    @SerializeField(index = 3, type = SerializeType.NullableClass, format = "", require = true, length = 0, serverType = "UserExtendInformtion")
    public UserExtendInformtionModel userExtendInfoModel;//用户扩展信息

    /**
     * Per the format text, newFans is sent only in owner view and is 0 in guest view. isFollow and
     * isBlockPM are the reverse: they are sent in guest view and N in owner view.
     */
    @SerializeField(index = 4, type = SerializeType.Int10, format = "只有主人态才下发，客人态一律下发0", require = true, length = 0, serverType = "")
    public int newFans;//最新粉丝数

    @SerializeField(index = 5, type = SerializeType.Boolean, format = "只有客人态才下发，主人态一律下发N", require = true, length = 0, serverType = "")
    public boolean isFollow;//是否关注

    @SerializeField(index = 6, type = SerializeType.Boolean, format = "只有客人态才下发，主人态一律下发N", require = true, length = 0, serverType = "")
    public boolean isBlockPM;//是否拉黑

    /**
     * Status codes per the format are 0 normal, 1 muted for one day, 2 muted permanently and 3
     * login banned.
     */
    @SerializeField(index = 7, type = SerializeType.Int4, format = "0:正常;1:禁言一天;2:永久禁言;3:禁止登陆", require = true, length = 0, serverType = "")
    public int status;//状态:

    @SerializeField(index = 8, type = SerializeType.Dynamic, format = "", require = true, length = 0, serverType = "")
    public String statusName;//状态名称

    @SerializeField(index = 9, type = SerializeType.NullableClass, format = "", require = true, length = 0, serverType = "HomepageThemeInformation")
    public HomepageThemeInformationModel homepageThemeInfoModel;//个人空间主题

    @Override
    public UserDetailInforModel clone(){

        UserDetailInforModel tmp = null;

        try{

            // super.clone() copies references, so without the steps below the clone and the
            // original would share the same nested model objects.
            tmp = (UserDetailInforModel) super.clone();

            if(this.userBasicInfoModel != null){

                // Nested clone() methods such as UserBasicInformationModel's return null when they
                // catch an exception, so a failed nested copy leaves null in the clone. If one of
                // these calls throws instead, the remaining nested fields keep the shared
                // references from super.clone().
                tmp.userBasicInfoModel = this.userBasicInfoModel.clone();
            }

            if(this.portraitInfoModel != null){

                tmp.portraitInfoModel = this.portraitInfoModel.clone();
            }

            if(this.personalInfoModel != null){

                tmp.personalInfoModel = this.personalInfoModel.clone();
            }

            if(this.userExtendInfoModel != null){

                tmp.userExtendInfoModel = this.userExtendInfoModel.clone();
            }

            if(this.homepageThemeInfoModel != null){

                tmp.homepageThemeInfoModel = this.homepageThemeInfoModel.clone();
            }

        }catch(Exception e){
            ExceptionLogger.log("Exception", e);
        }

        return tmp;
    }
}

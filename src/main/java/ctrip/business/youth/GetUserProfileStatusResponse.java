/*
 * Response bean for service 80000405 returning a user's profile data. It carries the result code
 * and message, whether all required profile fields are filled, up to four optional model sections,
 * and an account status with its name. clone() shallow-copies the bean, then replaces each
 * non-null model with that model's own clone(). As a result, the copy does not share those model
 * objects with the original.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.youth.model.HomepageThemeInformationModel;
import ctrip.business.youth.model.PersonalInformtionModel;
import ctrip.business.youth.model.PortraitInformationModel;
import ctrip.business.youth.model.UserBasicInformationModel;
import ctrip.business.youth.model.UserExtendInformtionModel;

public class GetUserProfileStatusResponse extends CtripBusinessBean implements Cloneable
{
	public GetUserProfileStatusResponse() {
		realServiceCode = "80000405";
	}
	@SerializeField(format = "0：成功;1：失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String resultMessages = "";
	/**
	 * Format text: true when every required profile field has a value.
	 */
	@SerializeField(format = "个人资料必填项是否都有值", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean isProfileComplete = false;
	/**
	 * Per the format text, this section and the next two are sent depending on the request's
	 * infoType bits. For example, infoType 5 (1+4) asks for the basic and portrait sections but
	 * not the personal one. Their NullableClass type and the null checks in clone() allow each to
	 * be null.
	 */
	@SerializeField(format = "根据InfoType决定是否下发", index = 3, length = 0, require = true, serverType = "UserBasicInformation", type = SerializeType.NullableClass)
	public UserBasicInformationModel userBasicInfoModel = new UserBasicInformationModel();
	@SerializeField(format = "根据InfoType决定是否下发", index = 4, length = 0, require = true, serverType = "PersonalInformtion", type = SerializeType.NullableClass)
	public PersonalInformtionModel personalInfoModel = new PersonalInformtionModel();
	@SerializeField(format = "根据InfoType决定是否下发", index = 5, length = 0, require = true, serverType = "PortraitInformation", type = SerializeType.NullableClass)
	public PortraitInformationModel portraitInfoModel = new PortraitInformationModel();
	/**
	 * Format text: 0 normal, 1 muted for one day, 2 muted permanently, 3 login banned.
	 */
	@SerializeField(format = "0:正常;1:禁言一天;2:永久禁言;3:禁止登陆", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int status = 0;
	@SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String statusName = "";
	@SerializeField(format = "", index = 8, length = 0, require = true, serverType = "UserExtendInformtion", type = SerializeType.NullableClass)
	public UserExtendInformtionModel userExtendInfoModel = new UserExtendInformtionModel();
	/**
	 * Format text: sent only when infoType includes bit 8, for example 9 (1+8) or 15 (1+2+4+8).
	 */
	@SerializeField(format = "InfoType含8时下发", index = 9, length = 0, require = true, serverType = "HomepageThemeInformation", type = SerializeType.NullableClass)
	public HomepageThemeInformationModel homepageThemeInfoModel = new HomepageThemeInformationModel();
	
	@Override
	public GetUserProfileStatusResponse clone() {
		GetUserProfileStatusResponse newObj = null;
		try{
			newObj = (GetUserProfileStatusResponse)super.clone();
			// Each check is needed because calling clone() on a null section would throw
			// NullPointerException. A null section stays null in the copy, since super.clone()
			// already copied it that way. If a step throws, the exception is logged and newObj is
			// returned as it stands: null if super.clone() failed, otherwise with any sections not
			// yet reached still shared.
			if(userBasicInfoModel != null) {
				newObj.userBasicInfoModel = userBasicInfoModel.clone();
			}
			if(personalInfoModel != null) {
				newObj.personalInfoModel = personalInfoModel.clone();
			}
			if(portraitInfoModel != null) {
				newObj.portraitInfoModel = portraitInfoModel.clone();
			}
			if(userExtendInfoModel != null) {
				newObj.userExtendInfoModel = userExtendInfoModel.clone();
			}
			if(homepageThemeInfoModel != null) {
				newObj.homepageThemeInfoModel = homepageThemeInfoModel.clone();
			}
		}
		catch(Exception ex){
			ExceptionLogger.log("Exception", ex);
		}
		
		return newObj;
	}
}

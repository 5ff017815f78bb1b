/*
 * Request to update profile data (更新资料) under service code "80000404", carrying a service version
 * and a list of UpdateUserInfoModel entries. clone() shallow-copies the object, then assigns the
 * list from ListCopier.copy in place of the shared reference.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.UpdateUserInfoModel;

import java.util.ArrayList;

/**
 * 更新资料
 *
 */
public class UpdateUserProfileRequest extends CtripBusinessBean implements
        Cloneable {
	
	@SerializeField( format = "", index = 0, require = true, type = SerializeType.Int4)
	public int serviceVersion = 0;

	/**
	 * Marked optional, unlike the list fields of the responses, and it starts as an empty list.
	 */
	@SerializeField(format = "", index = 1, require = false, type = SerializeType.List, serverType = "UpdateUserInfo")
	public ArrayList<UpdateUserInfoModel> updateUserInfoList = new ArrayList<UpdateUserInfoModel>();

	public UpdateUserProfileRequest() {
    	super();
    	realServiceCode = "80000404";
    }

	public UpdateUserProfileRequest clone() {
		UpdateUserProfileRequest myClone = null;
		try {
			myClone = (UpdateUserProfileRequest) super.clone();
			// If this call throws, the logged clone is returned still holding the original list.
			// If super.clone() throws instead, null is returned.
			myClone.updateUserInfoList = ListCopier.copy(updateUserInfoList);
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}

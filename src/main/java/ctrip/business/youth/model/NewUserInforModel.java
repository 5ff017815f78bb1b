/*
 * Bundles a user's basic and personal information as two nested models. Both are created eagerly
 * and annotated as required NullableClass fields at indexes 0 and 1. clone copies this object and
 * then replaces each non-null nested model with that model's own clone, so the copy shares neither
 * with the original.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class NewUserInforModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(format = "", type = SerializeType.NullableClass, length = 0, serverType = "UserBasicInformation", require = true, index = 0)
	public UserBasicInformationModel basicInfoModel = new UserBasicInformationModel();

	@SerializeField(format = "", type = SerializeType.NullableClass, length = 0, serverType = "PersonalInformtion", require = true, index = 1)
	public PersonalInformtionModel personalInfoModel = new PersonalInformtionModel();

	public NewUserInforModel() {
		realServiceCode = "80000404";
	}

	@Override
	public NewUserInforModel clone() {
		NewUserInforModel newUserInforModel = null;
		try {
			newUserInforModel = (NewUserInforModel) super.clone();

			// A null nested model stays null in the copy, because the inherited clone already
			// copied the null reference.
			if (this.basicInfoModel != null) {
				newUserInforModel.basicInfoModel = this.basicInfoModel.clone();
			}

			if (this.personalInfoModel != null) {
				newUserInforModel.personalInfoModel = this.personalInfoModel.clone();
			}
		} catch (Exception e) {
			// If a nested clone throws, the copy built so far is returned, with the remaining
			// field still pointing at this object's model. If the inherited clone throws, the
			// method returns null.
			ExceptionLogger.log("Exception", e);
		}
		return newUserInforModel;
	}
}

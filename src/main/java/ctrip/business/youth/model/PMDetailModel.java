/*
 * Groups a private message's detail with two user summaries, one for the posting user and one for
 * the receiving user. All three are nested models created eagerly and annotated as required
 * NullableClass fields. The constructor sets the same realServiceCode as PMDetailInfoModel. clone
 * copies this object and then gives the copy its own clone of each non-null nested model.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class PMDetailModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(format = "", type = SerializeType.NullableClass, length = 0, serverType = "PMDetailInfo", require = true, index = 0)
	public PMDetailInfoModel privateMsgDetailModel = new PMDetailInfoModel();

	@SerializeField(format = "", type = SerializeType.NullableClass, length = 0, serverType = "UserSummaryInfo", require = true, index = 1)
	public UserSummaryInfoModel postUserInfoModel = new UserSummaryInfoModel();

	/**
	 * Same model type as postUserInfoModel but created as a separate instance, so the two fields
	 * do not start out sharing an object.
	 */
	@SerializeField(format = "", type = SerializeType.NullableClass, length = 0, serverType = "UserSummaryInfo", require = true, index = 2)
	public UserSummaryInfoModel recieveUserInfoModel = new UserSummaryInfoModel();

	public PMDetailModel() {
		realServiceCode = "80000606";
	}

	@Override
	public PMDetailModel clone() {
		PMDetailModel pMDetailModel = null;
		try {
			pMDetailModel = (PMDetailModel) super.clone();

			if (this.privateMsgDetailModel != null) {
				pMDetailModel.privateMsgDetailModel = this.privateMsgDetailModel.clone();
			}

			if (this.postUserInfoModel != null) {
				pMDetailModel.postUserInfoModel = this.postUserInfoModel.clone();
			}

			if (this.recieveUserInfoModel != null) {
				pMDetailModel.recieveUserInfoModel = this.recieveUserInfoModel.clone();
			}
		} catch (Exception e) {
			// If a nested clone throws, the returned copy keeps the original's instance for that
			// field and for any later one. If the inherited clone throws, the result is null.
			ExceptionLogger.log("Exception", e);
		}
		return pMDetailModel;
	}
}

/*
 * Carries the common invite data: default share text, an invite code and a code-image URL. All
 * three fields are required strings that start empty, under service code 80000107, which
 * InviteRelateInformationModel also sets. clone relies on the inherited clone alone.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class InviteCommonInformationModel extends CtripBusinessBean implements Cloneable{

	/**
	 * Per its note, this is the ordinary share text returned when no special campaign is running.
	 */
	@SerializeField(index = 0, require = true, format = "无特殊活动时返回的普通分享文案", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String  normalInviteContent;

	@SerializeField(index = 1, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   inviteCode;

	@SerializeField(index = 2, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   qCODEUrl;

	public InviteCommonInformationModel(){
		super();

		this.normalInviteContent = "";
		this.inviteCode = "";
		this.qCODEUrl = "";
		realServiceCode = "80000107";
	}

	@Override
	public InviteCommonInformationModel clone() {
		InviteCommonInformationModel model = null;
		try {
			model = (InviteCommonInformationModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}
}

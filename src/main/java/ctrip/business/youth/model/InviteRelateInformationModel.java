/*
 * Carries the invite title and text plus a visibility flag, under service code 80000107, shared
 * with InviteCommonInformationModel. Its fields are a primitive and two strings, so clone relies
 * on the inherited clone and returns null after logging if that throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class InviteRelateInformationModel extends CtripBusinessBean implements Cloneable{

	/**
	 * isHide is an int code, not a boolean: 0 shows and 1 hides, so the constructor's 0 leaves the
	 * invite shown.
	 */
	@SerializeField(index = 0, require = true,format = "0=显示;1=隐藏", length = 0, serverType = "", type = SerializeType.Int4)
	public int     isHide;

	@SerializeField(index = 1, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String inviteTitle; 

	@SerializeField(index = 2, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   inviteContent;

	public InviteRelateInformationModel(){
		super();

		this.isHide = 0;
		this.inviteTitle = "";
		this.inviteContent = "";

		realServiceCode = "80000107";
	}

	@Override
	public InviteRelateInformationModel clone() {
		InviteRelateInformationModel model = null;
		try {
			model = (InviteRelateInformationModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}
}

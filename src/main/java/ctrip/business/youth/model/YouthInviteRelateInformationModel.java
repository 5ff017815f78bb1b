/*
 * Carries an invite's title and content plus a show-or-hide flag as a bean whose fields are marked
 * for the framework's annotation-driven serialization. The constructor sets the inherited
 * realServiceCode to a fixed code, and clone returns a copy of the bean or null.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class YouthInviteRelateInformationModel extends CtripBusinessBean
		implements Cloneable {
	public YouthInviteRelateInformationModel() {
		realServiceCode = "80000107";
	}

	/**
	 * Defaults to 0, which the format text pairs with showing; 1 hides.
	 */
	@SerializeField(require = true, type = SerializeType.Int4, format = "0=显示;1=隐藏", index = 0, length = 0, serverType = "")
	public int isHide = 0;

	@SerializeField(require = true, type = SerializeType.Dynamic, format = "", index = 1, length = 0, serverType = "")
	public String inviteTitle = "";

	@SerializeField(require = true, type = SerializeType.Dynamic, format = "", index = 2, length = 0, serverType = "")
	public String inviteContent = "";

	@Override
	public YouthInviteRelateInformationModel clone() {
		YouthInviteRelateInformationModel o = null;
		try {
			o = (YouthInviteRelateInformationModel) super.clone();
		} catch (Exception e) {
			// The exception is only logged, so clone then returns null.
			ExceptionLogger.log("Exception", e);
		}
		return o;
	}

}

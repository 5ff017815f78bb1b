/*
 * Holds the server's reply to the read-new-message call (阅读新消息) under service code "80000603": a
 * result flag, an optional message and a list of notification models. Each field carries a
 * SerializeField index, a required flag and a wire type. clone() makes a shallow copy and then
 * gives the copy the list that ListCopier.copy returns.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.NewNotificationInforModel;

import java.util.ArrayList;

/**
 * 阅读新消息
 *
 */
public class ReadNewMsgResponse extends CtripBusinessBean implements
        Cloneable {
	
	/**
	 * Per its format text, 0 means success and 1 means failure. The field starts at 0.
	 */
	@SerializeField( format = "0：成功;1：失败", index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	@SerializeField( format = "", index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessages = "";

	@SerializeField(format = "", index = 2, require = true, type = SerializeType.List, serverType = "NewNotificationInfor")
	public ArrayList<NewNotificationInforModel> notificationList = new ArrayList<NewNotificationInforModel>();

	public ReadNewMsgResponse() {
    	super();
    	realServiceCode = "80000603";
    }

	public ReadNewMsgResponse clone() {
		ReadNewMsgResponse myClone = null;
		try {
			myClone = (ReadNewMsgResponse) super.clone();
			// super.clone() copied only the list reference, so the field is reassigned here. If
			// this call throws, the catch logs it and the shallow clone, which still holds this
			// object's list, is returned.
			myClone.notificationList = ListCopier.copy(notificationList);
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}

/*
 * Reply to the send-private-message call under service code "80000606". It holds a result code, an
 * optional message and a list of PMDetailModel entries. clone() starts from super.clone() and then
 * assigns the list ListCopier.copy returns, instead of keeping the reference the shallow copy
 * carried over.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.PMDetailModel;

import java.util.ArrayList;

/**
 * 发送私信
 *
 */
public class SendPrivateMessageResponse extends CtripBusinessBean implements
        Cloneable {
	
	/**
	 * Format text lists five outcomes: 0 success, 1 failure, 2 profile incomplete, 3 temporarily
	 * muted, 4 permanently muted.
	 */
	@SerializeField( format = "0：成功;1：失败;2：资料未完善;3：被临时禁言;4：被永久禁言", index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	@SerializeField( format = "", index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessages = "";

	@SerializeField(format = "", index = 2, require = true, type = SerializeType.List, serverType = "PMDetail")
	public ArrayList<PMDetailModel> pMDetailList = new ArrayList<PMDetailModel>();

	public SendPrivateMessageResponse() {
    	super();
    	realServiceCode = "80000606";
    }

	public SendPrivateMessageResponse clone() {
		SendPrivateMessageResponse myClone = null;
		try {
			myClone = (SendPrivateMessageResponse) super.clone();
			// If ListCopier.copy throws, the catch logs it and the method still returns the
			// shallow clone, which shares this object's list.
			myClone.pMDetailList = ListCopier.copy(pMDetailList);
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}

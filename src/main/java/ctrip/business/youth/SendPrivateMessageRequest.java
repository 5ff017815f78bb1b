/*
 * Request to send a private message (发送私信) under service code "80000606", the same code
 * SendPrivateMessageResponse sets. It carries the sender and receiver UIDs, the message text and a
 * flag, all marked required. clone() is a shallow copy, which suffices because every field is an
 * int or a String. If super.clone() throws, it logs the exception and returns null.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 发送私信
 *
 */
public class SendPrivateMessageRequest extends CtripBusinessBean implements
        Cloneable {
	
	@SerializeField( format = "", index = 0, require = true, type = SerializeType.Int4)
	public int serviceVersion = 0;

	@SerializeField( format = "", index = 1, require = true, type = SerializeType.Dynamic)
	public String postUid = "";

	@SerializeField( format = "", index = 2, require = true, type = SerializeType.Dynamic)
	public String recieveUid = "";

	@SerializeField( format = "", index = 3, require = true, type = SerializeType.Dynamic)
	public String content = "";

	/**
	 * Per the format text, 1 marks the UIDs as encrypted. The default is 0.
	 */
	@SerializeField( format = "1：UID加密", index = 4, require = true, type = SerializeType.Int4)
	public int flag = 0;

	public SendPrivateMessageRequest() {
    	super();
    	realServiceCode = "80000606";
    }

	public SendPrivateMessageRequest clone() {
		SendPrivateMessageRequest myClone = null;
		try {
			myClone = (SendPrivateMessageRequest) super.clone();
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}

/*
 * Identifies one message by its type code and id under service code 80000607. Both fields are
 * required ints starting at 0. clone relies on the inherited clone alone and returns null after
 * logging if it throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class MsgIdInfoModel extends CtripBusinessBean implements Cloneable{

	/**
	 * msgType 1 is a comment, 2 a private message and 3 a system message.
	 */
	@SerializeField(format="1：评论;2：私信;3：系统消息", index = 0, require = true, length = 0, serverType = "", type = SerializeType.Int4)
	public int msgType;
	
	@SerializeField(index = 1, require = true, format = "", length = 0, serverType = "", type = SerializeType.Int10)
	public int msgId;
	
	public MsgIdInfoModel(){
		super();
		
		this.msgType = 0;
		this.msgId = 0;
		
		realServiceCode = "80000607";
	}
	
	@Override
	public MsgIdInfoModel clone() {
		MsgIdInfoModel model = null;
		try {
			model = (MsgIdInfoModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}
}

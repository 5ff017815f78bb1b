package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 屏蔽用户回复对象
 * 
 */
public class BlockPMUserResponse extends CtripBusinessBean implements Cloneable {
	/** 返回状态 */
	@SerializeField(format = "0：成功;1：失败", length = 0, require = true, type = SerializeType.Int4, serverType = "", index = 0)
	public int result;
	/** 返回状态消息 */
	@SerializeField(format = "", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 1)
	public String resultMessages;

	/**
	 * Result 0 means success in the field's format, so a fresh response reads as successful.
	 * Service code 80000410 matches BlockPMUserRequest.
	 */
	public BlockPMUserResponse() {
		this.result = 0;
		this.resultMessages = "";
		this.realServiceCode = "80000410";
	}

	/**
	 * Copies no field beyond super.clone(). Any exception is logged and null is returned.
	 */
	@Override
	public BlockPMUserResponse clone() {
		BlockPMUserResponse clodeObj = null;
		try {
			clodeObj = (BlockPMUserResponse) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}

		return clodeObj;
	}
}

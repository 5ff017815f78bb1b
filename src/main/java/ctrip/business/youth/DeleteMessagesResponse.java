package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.DelMsgResultInfoModel;

import java.util.ArrayList;

/**
 * 删除消息回复对象
 * 
 */
public class DeleteMessagesResponse extends CtripBusinessBean implements Cloneable {
	/** 删除消息结果列表 */
	@SerializeField(format = "", length = 0, require = true, type = SerializeType.List, serverType = "DelMsgResultInfo", index = 1)
	public ArrayList<DelMsgResultInfoModel> delMsgResultList;
	/** 返回状态 */
	@SerializeField(format = "0：成功;1：失败;2：部分成功", length = 0, require = true, type = SerializeType.Int4, serverType = "", index = 0)
	public int result;

	/**
	 * Result 0 means success in the field's format, so a fresh response reads as successful.
	 * result has index 0 and the list index 1, the reverse of declaration order.
	 */
	public DeleteMessagesResponse() {
		this.result = 0;
		this.delMsgResultList = new ArrayList<DelMsgResultInfoModel>();
		this.realServiceCode = "80000607";
	}

	/**
	 * If ListCopier.copy throws, the error is logged and the super.clone() result is returned with
	 * its original list.
	 */
	@Override
	public DeleteMessagesResponse clone() {
		DeleteMessagesResponse clodeObj = null;
		try {
			clodeObj = (DeleteMessagesResponse) super.clone();
			clodeObj.delMsgResultList = ListCopier.copy(this.delMsgResultList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}

		return clodeObj;
	}
}

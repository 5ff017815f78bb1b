package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.MsgIdInfoModel;

import java.util.ArrayList;

/**
 * 删除消息请求对象
 * 
 */
public class DeleteMessagesRequest extends CtripBusinessBean implements Cloneable {
	/** 消息标识列表 */
	@SerializeField(format = "", length = 0, require = true, type = SerializeType.List, serverType = "MsgIdInfo", index = 1)
	public ArrayList<MsgIdInfoModel> messageIdList;
	/** 服务版本号 */
	@SerializeField(format = "", length = 0, require = true, type = SerializeType.Int4, serverType = "", index = 0)
	public int serviceVersion;

	/**
	 * The service code 80000607 is also set by DeleteMessagesResponse, pairing request and reply.
	 * The message id list starts empty, not null.
	 */
	public DeleteMessagesRequest() {
		this.serviceVersion = 0;
		this.messageIdList = new ArrayList<MsgIdInfoModel>();
		this.realServiceCode = "80000607";
	}

	/**
	 * If ListCopier.copy throws, the error is logged and the super.clone() result is returned with
	 * its original list. If super.clone() throws, null is returned.
	 */
	@Override
	public DeleteMessagesRequest clone() {
		DeleteMessagesRequest clodeObj = null;
		try {
			clodeObj = (DeleteMessagesRequest) super.clone();
			clodeObj.messageIdList = ListCopier.copy(this.messageIdList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}

		return clodeObj;
	}
}

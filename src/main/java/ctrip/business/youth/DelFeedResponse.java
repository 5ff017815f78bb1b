package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.ResultInformationModel;

import java.util.ArrayList;

/**
 * 删除feed回复对象
 * 
 */
public class DelFeedResponse extends CtripBusinessBean implements Cloneable {
	/** 返回状态 */
	@SerializeField(format = "0：成功;1：失败;2：部分成功", length = 0, require = true, type = SerializeType.Int4, serverType = "", index = 0)
	public int result;
	/** 返回状态消息 */
	@SerializeField(format = "", length = 0, require = false, type = SerializeType.Dynamic, serverType = "", index = 1)
	public String resultMessages;
	/** 结果信息列表 */
	@SerializeField(format = "", length = 0, require = true, type = SerializeType.List, serverType = "ResultInformation", index = 2)
	public ArrayList<ResultInformationModel> resultList;

	/**
	 * Result 0 means success in the field's format, so a fresh response reads as successful. The
	 * format also allows 2 for partial success. Service code 80000304 matches DelFeedRequest.
	 */
	public DelFeedResponse() {
		this.result = 0;
		this.resultMessages = "";
		this.resultList = new ArrayList<ResultInformationModel>();
		this.realServiceCode = "80000304";
	}

	/**
	 * If ListCopier.copy throws, the error is logged and the super.clone() result is returned with
	 * its original list. If super.clone() throws, null is returned.
	 */
	@Override
	public DelFeedResponse clone() {
		DelFeedResponse clodeObj = null;
		try {
			clodeObj = (DelFeedResponse) super.clone();
			clodeObj.resultList = ListCopier.copy(this.resultList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}

		return clodeObj;
	}
}

package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.FeedIdInformationModel;

import java.util.ArrayList;

/**
 * 删除feed
 * 
 */
public class DelFeedRequest extends CtripBusinessBean implements Cloneable {
	/** Feed信息列表 */
	@SerializeField(format = "", length = 0, require = true, type = SerializeType.List, serverType = "FeedIdInformation", index = 1)
	public ArrayList<FeedIdInformationModel> feedIdList;
	/** 服务版本号 */
	@SerializeField(format = "", length = 0, require = true, type = SerializeType.Int4, serverType = "", index = 0)
	public int serviceVersion;

	/**
	 * The service code 80000304 is also set by DelFeedResponse, pairing request and reply. The
	 * feed id list starts empty, not null.
	 */
	public DelFeedRequest() {
		this.serviceVersion = 0;
		this.feedIdList = new ArrayList<FeedIdInformationModel>();
		this.realServiceCode = "80000304";
	}

	/**
	 * If ListCopier.copy throws, the error is logged and the super.clone() result is returned with
	 * its original list. If super.clone() throws, null is returned.
	 */
	@Override
	public DelFeedRequest clone() {
		DelFeedRequest clodeObj = null;
		try {
			clodeObj = (DelFeedRequest) super.clone();
			clodeObj.feedIdList = ListCopier.copy(this.feedIdList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}

		return clodeObj;
	}
}

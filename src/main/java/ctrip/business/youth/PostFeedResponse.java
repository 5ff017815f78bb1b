/*
 * Holds the reply to a post submission: a result code, an optional message and the required list
 * of FeedInformationModel records. It carries the same service code as PostFeedRequest. clone
 * replaces the list with a ListCopier.copyList result and, on any exception, logs it and returns
 * whatever response holds, which is null if super.clone failed.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.youth.model.FeedInformationModel;

import java.util.ArrayList;

public class PostFeedResponse extends CtripBusinessBean implements Cloneable {

	
	/**
	 * Codes: 0 success, 1 failure, 2 profile incomplete, 3 temporarily muted, 4 permanently muted,
	 * 5 the topic must have an image. Any value from 2 to 5 is a refusal with a specific reason.
	 */
	@SerializeField(format = "0：成功;1：失败;2：资料未完善;3：被临时禁言;4：被永久禁言;5：话题必须有图", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String resultMessages = "";
	
	/**
	 * Required list, which starts empty, not null.
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "FeedInformation", type = SerializeType.List)
	public ArrayList<FeedInformationModel> feedImformationList = new ArrayList<FeedInformationModel>();
	
	public PostFeedResponse() {
		super();
		realServiceCode = "80000303";
	}

	/**
	 * Only the list needs separate handling, because result and resultMessages are copied as
	 * values by super.clone.
	 */
	@Override
	public PostFeedResponse clone() {
		PostFeedResponse response = null;
		try {
			response = (PostFeedResponse) super.clone();
			response.feedImformationList = ListCopier.copyList(feedImformationList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return response;
	}

}

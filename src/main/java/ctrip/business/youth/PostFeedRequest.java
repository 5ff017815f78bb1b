/*
 * Wraps the posts to submit: a required version number and an optional list of FeedPostModel
 * entries, under the service code that PostFeedResponse also uses. clone copies the bean and swaps
 * in a list from ListCopier.copyList. A failure is logged and yields null.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.youth.model.FeedPostModel;

import java.util.ArrayList;

public class PostFeedRequest extends CtripBusinessBean implements Cloneable {

	
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;
	
	/**
	 * Optional, and it starts as an empty list rather than null.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "FeedPost", type = SerializeType.List)
	public ArrayList<FeedPostModel> feedPostList = new ArrayList<FeedPostModel>();
	
	public PostFeedRequest() {
		super();
		realServiceCode = "80000303";
	}

	/**
	 * The list is the only field that is not a primitive, so it is the only one reassigned after
	 * super.clone.
	 */
	@Override
	public PostFeedRequest clone() {
		PostFeedRequest response = null;
		try {
			response = (PostFeedRequest) super.clone();
			response.feedPostList = ListCopier.copyList(feedPostList);
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return response;
	}

}

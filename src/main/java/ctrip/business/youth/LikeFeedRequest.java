/*
 * Request bean for service 80000501 that sends a list of FeedLikeInformationModel entries along
 * with a post timestamp string. clone() shallow-copies the bean, then reassigns feedLikeList from
 * ListCopier.copy so the copy does not keep the list reference taken by super.clone().
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.FeedLikeInformationModel;

import java.util.ArrayList;

public class LikeFeedRequest extends CtripBusinessBean implements Cloneable
{
	public LikeFeedRequest() {
		realServiceCode = "80000501";
	}
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "FeedLikeInformation", type = SerializeType.List)
	public ArrayList<FeedLikeInformationModel> feedLikeList = new ArrayList<FeedLikeInformationModel>();
	/**
	 * Format text: the time converted to a string of date, time to the second, and three-digit
	 * milliseconds.
	 */
	@SerializeField(format = "转换成字符串，格式：2014-01-01 22:10:11.875", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String postTimeStamp = "";
	
	@Override
	public LikeFeedRequest clone() {
		LikeFeedRequest newObj = null;
		try{
			newObj = (LikeFeedRequest)super.clone();
			// If this step or super.clone() throws, the exception is logged and newObj is returned
			// as it stands: null or shallow.
			newObj.feedLikeList = ListCopier.copy(feedLikeList);
		}
		catch(Exception ex){
			ExceptionLogger.log("Exception", ex);
		}
		
		return newObj;
	}
}

/*
 * Request to share a feed (分享Feed) under service code "80000306", the code ShareFeedResponse also
 * uses. It names the feed, the sharing user and an image by both ID and URL, and every field is
 * marked required. clone() returns a shallow copy, which is adequate since the fields are ints and
 * Strings. If copying fails, it logs the exception and returns null.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 分享Feed
 *
 */
public class ShareFeedRequest extends CtripBusinessBean implements
        Cloneable {
	
	@SerializeField( format = "", index = 0, require = true, type = SerializeType.Int4)
	public int serviceVersion = 0;

	/**
	 * This is typed Int10 on the wire while the image ID is Int4, though both are Java ints.
	 */
	@SerializeField( format = "", index = 1, require = true, type = SerializeType.Int10)
	public int feedId = 0;

	@SerializeField( format = "", index = 2, require = true, type = SerializeType.Dynamic)
	public String shareUID = "";

	@SerializeField( format = "", index = 3, require = true, type = SerializeType.Int4)
	public int imageID = 0;

	@SerializeField( format = "", index = 4, require = true, type = SerializeType.Dynamic)
	public String imageURL = "";

	public ShareFeedRequest() {
    	super();
    	realServiceCode = "80000306";
    }

	public ShareFeedRequest clone() {
		ShareFeedRequest myClone = null;
		try {
			myClone = (ShareFeedRequest) super.clone();
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}

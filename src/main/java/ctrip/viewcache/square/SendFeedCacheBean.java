/*
 * Cache bean for a feed being composed: topic title and id, images to upload, text and a feed
 * model. The constructor fills all of them.
 */
package ctrip.viewcache.square;

import ctrip.base.BaseCacheBean;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.PostImageModel;

import java.util.ArrayList;

/**
 *@ClassName: SendFeedCacheBean
 * @Description: 发送feed的BenaCache
 */
public class SendFeedCacheBean extends BaseCacheBean {

	public SendFeedCacheBean() {
		topicTitle = "";
		// Starts at -1, while text fields start empty and the image list starts with no items.
		topicID = -1;
		uploadImageList = new ArrayList<PostImageModel>();
		contentText = "";
		FeedModel = new FeedInformationModel();
	}
	public String topicTitle;
	public int topicID;
	public ArrayList<PostImageModel> uploadImageList;
	public String contentText;
	public FeedInformationModel FeedModel;
}

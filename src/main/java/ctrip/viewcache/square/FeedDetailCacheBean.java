/*
 * Cache bean for one feed item: poster, upload time, images, text, praise and comment counts and
 * lists, POI and topic. The constructor gives every object, string and Boolean field a non-null
 * start value, so views can read them before data arrives.
 */
package ctrip.viewcache.square;

import ctrip.base.BaseCacheBean;
import ctrip.business.youth.model.CommentDetailInfoModel;
import ctrip.business.youth.model.ImageInformationModel;
import ctrip.business.youth.model.LikeHeadModel;
import ctrip.business.youth.model.UserInfoModel;
import ctrip.business.youth.model.poiInformationModel;

import java.util.ArrayList;

/**
 *@ClassName: FeedDetailCacheBean 
 * @Description: feed详情的BenaCache
 */
public class FeedDetailCacheBean extends BaseCacheBean {
	public FeedDetailCacheBean() {
		postUserInfo = new UserInfoModel();
		uploadDateTime = "";
		imageList = new ArrayList<ImageInformationModel>();
		contentText = "";
		MKTText = "";
		MKTLink = "";
		praiseCount = 0;
		praiseHeadList = new ArrayList<LikeHeadModel>();
		isPraised = false;
		commentCount = 0;
		commentList = new ArrayList<CommentDetailInfoModel>();
		// Starts true, so before any load the bean reports that more comments can be fetched.
		hasMoreComment = true;
		isEssence = false;
		topicName = "";
		topicID = 0;
		poiInfoModel = new poiInformationModel();
	}
	
	/**内容id**/
	public int feedID;

	public String uploadDateTime;
	public String MKTText;
	public UserInfoModel postUserInfo;
	public ArrayList<ImageInformationModel> imageList;
	//**上传描述信息**//
	public String contentText;
	//**点赞数量**//
	public int praiseCount;
	//**点赞头像**//
	public ArrayList<LikeHeadModel> praiseHeadList;
	/**是否点赞过**/
	public Boolean isPraised;
	/**评论数量**/
	public int commentCount;
	/**评论信息**/
	public ArrayList<CommentDetailInfoModel> commentList;
	/****  用于判断信息是否获取全部  */
	public Boolean hasMoreComment;
	public poiInformationModel poiInfoModel;
	public String MKTLink;
	public Boolean isEssence;
	/**
	 * Not set by the constructor, so it stays 0 until assigned, as does feedID.
	 */
	public int feedType;
	// 带#号标识的话题名
	public String topicName;
	public int topicID;

}

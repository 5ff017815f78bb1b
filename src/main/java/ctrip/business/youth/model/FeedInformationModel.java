/*
 * Holds one feed post as it appears in a list, serialized through SerializeField tags with indexes
 * 0 to 20 in declaration order. The layout matches FeedDetailModel up to index 8, then drops
 * commentsList, so the later fields sit at different indexes. The constructor sets non-null
 * defaults and the shared service code. clone starts from the inherited clone and then replaces
 * the nested user and place models with their clones when they are set. It also replaces the three
 * lists with ListCopier.copy results.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class FeedInformationModel extends CtripBusinessBean implements Cloneable{
	@SerializeField(index = 0, require = true, format = "", length = 0, serverType = "", type = SerializeType.Int10)
	public int      feedID; 

	@SerializeField(format="0:置顶;1:热门;2:普通;3:管理员发帖", index = 1, require = true, length = 0, serverType = "", type = SerializeType.Int4)
	public int      feedType;

	@SerializeField(index = 2, require = true, format = "", length = 0, serverType = "", type = SerializeType.DateTime)
	public String   uploadDateTime; 

	@SerializeField(index = 3, require = true, format = "", length = 0, serverType = "UserInfo", type = SerializeType.NullableClass)
	public  UserInfoModel postUserInfoModel;

	@SerializeField(index = 4, require = true, format = "", length = 0, serverType = "ImageInformation", type = SerializeType.List)
	public  ArrayList<ImageInformationModel> imageList; 

	@SerializeField(index = 5, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   content;

	/**
	 * Per the notes on indexes 6 and 7, mKTText and mKTLink are only filled for administrator
	 * posts, feedType 3.
	 */
	@SerializeField(index = 6, require = true , format="管理员发帖才有", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   mKTText; 

	@SerializeField(index = 7, require = true , format="管理员发帖才有", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   mKTLink; 
	
	/**
	 * Per the notes on indexes 8 to 11, a newly posted feed has comments and likes at 0, an empty
	 * likeHeadList and isLike false.
	 */
	@SerializeField(index = 8, require = true , format="新发的帖子这里默认为0", length = 0, serverType = "", type = SerializeType.Int4)
	public int      comments;

	/**
	 * likes is index 9 here but index 10 in FeedDetailModel, where commentsList takes index 9.
	 */
	@SerializeField(index = 9, require = true , format="新发的帖子这里默认为0", length = 0, serverType = "", type = SerializeType.Int4)
	public int      likes;

	@SerializeField(index = 10, require = true , format="新发的帖子这里为空", length = 0, serverType = "LikeHead", type = SerializeType.List)
	public  ArrayList<LikeHeadModel> likeHeadList;

	@SerializeField(index = 11, require = true , format="新发帖默认是False", length = 0, serverType = "", type = SerializeType.Boolean)
	public boolean  isLike; 

	@SerializeField(index = 12, require = false, format = "", length = 0, serverType = "poiInformation", type = SerializeType.NullableClass)
	public  poiInformationModel poiInfoModel;

	@SerializeField(format="0:审核通过;1:人工审核(白天);2:人工审核(夜间);3:已拦截;4:已删除;5:仅自己可见", index = 13, require = true, length = 0, serverType = "", type = SerializeType.Int4)
	public int      status; 

	@SerializeField(index = 14, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   statusName;

	@SerializeField(index = 15, require = true, format = "", length = 0, serverType = "", type = SerializeType.Boolean)
	public boolean  isEssence; 

	@SerializeField(index = 16, require = false, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   topicName; 

	@SerializeField(index = 17, require = false, format = "", length = 0, serverType = "", type = SerializeType.Int10)
	public int      topicID;

	/**
	 * followType 0 hides the follow button, 1 means already followed, 2 means not followed.
	 */
	@SerializeField(index = 18, require = false, format = "0:不显示关注按钮;1:已关注;2:未关注", length = 0, serverType = "", type = SerializeType.Int4)
	public int      followType;

	@SerializeField(index = 19, require = false, format = "", length = 0, serverType = "", type = SerializeType.Int10)
	public int      postMemberId;

	/**
	 * Per the note, this list holds the latest two comments; it and indexes 12 and 16 to 19 are
	 * the fields marked require = false.
	 */
	@SerializeField(index = 20, require = false, format = "最新的两条评论", length = 0, serverType = "BriefComment", type = SerializeType.List)
	public  ArrayList<BriefCommentModel> briefCommentsList;
	
	/**
	 * followType and postMemberId are never assigned here, so they keep Java's default 0; for
	 * followType, 0 means no follow button.
	 */
	public FeedInformationModel(){
		super();

		this.feedID      = 0;
		this.feedType    = 0;
		this.uploadDateTime  = "";
		this.postUserInfoModel   = new UserInfoModel();
		this.imageList =  new ArrayList<ImageInformationModel>();
		this.content = "";
		this.mKTText = "";
		this.mKTLink = "";
		this.comments = 0;
		this.likes = 0;
		this.likeHeadList = new ArrayList<LikeHeadModel>();
		this.isLike = false;
		this.poiInfoModel = new poiInformationModel();
		this.status = 0;
		this.statusName = "";
		this.isEssence = false;
		this.topicName = "";
		this.topicID = 0;
		this.briefCommentsList = new ArrayList<BriefCommentModel>();
		// Code 80000303 is also set by FeedPostModel and LikeHeadModel.
		realServiceCode = "80000303";
	}
	
	/**
	 * If any step throws, the exception is logged and the method returns null when the inherited
	 * clone failed, or else the copy as far as it got.
	 */
	@Override
	public FeedInformationModel clone() {
		FeedInformationModel model = null;
		try {
			model = (FeedInformationModel) super.clone();
			
			// Cloned only when non-null, since the nullable field can be cleared by callers or by
			// deserialization.
			if(postUserInfoModel != null){
				model.postUserInfoModel = this.postUserInfoModel.clone();
			}
			
			// The three lists are reassigned from ListCopier.copy rather than kept as the
			// references the inherited clone carried over.
			model.imageList = ListCopier.copy(imageList);
			model.likeHeadList = ListCopier.copy(likeHeadList);
			model.briefCommentsList = ListCopier.copy(briefCommentsList);
			
			if(poiInfoModel != null){
				model.poiInfoModel = this.poiInfoModel.clone();
			}
			
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}
}

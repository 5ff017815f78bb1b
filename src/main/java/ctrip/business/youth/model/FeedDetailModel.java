/*
 * Holds the full detail of one feed post as a bean whose public fields each carry a SerializeField
 * tag with a wire index (0 to 18, no gaps, in declaration order), a SerializeType and a require
 * flag. The constructor gives every field a non-null starting value and sets the inherited
 * realServiceCode. clone starts from the inherited clone. It then swaps the nested user and place
 * models for their own clones, and the three list fields for ListCopier.copy results.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class FeedDetailModel extends CtripBusinessBean implements Cloneable{

	@SerializeField(index = 0, require = true, format = "", length = 0, serverType = "", type = SerializeType.Int10)
	public int      feedID; 

	/**
	 * Per the format note, feedType 0 is pinned, 1 is hot, 2 is normal and 3 is an administrator
	 * post, so the constructor's 0 reads as pinned.
	 */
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

	@SerializeField(index = 6, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   mKTText; 

	@SerializeField(index = 7, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   mKTLink;  
	
	@SerializeField(index = 8, require = true, format = "", length = 0, serverType = "", type = SerializeType.Int4)
	public int      comments; 

	/**
	 * The format note says the first 25 comments are sent here, so the size of commentsList need
	 * not equal the comments count at index 8.
	 */
	@SerializeField(index = 9, require = true , format="首先下发25条", length = 0, serverType = "CommentDetailInfo", type = SerializeType.List)
	public  ArrayList<CommentDetailInfoModel> commentsList;

	@SerializeField(index = 10, require = true, format = "", length = 0, serverType = "", type = SerializeType.Int4)
	public int      likes; 

	/**
	 * Per the note, this list carries every like's avatar but is empty when the detail is fetched
	 * by the back end, which also does not send isLike at index 12.
	 */
	@SerializeField(index = 11, require = true , format="下发所有赞的头像;后台查详情该列表为空", length = 0, serverType = "LikeHead", type = SerializeType.List)
	public  ArrayList<LikeHeadModel> likeHeadList; 

	@SerializeField(index = 12, require = true , format="后台查详情不下发该字段", length = 0, serverType = "", type = SerializeType.Boolean)
	public boolean  isLike; 

	/**
	 * Indexes 13, 17 and 18 are the only fields with require = false; as a NullableClass,
	 * poiInfoModel may arrive null, which clone checks.
	 */
	@SerializeField(index = 13, require = false, format = "", length = 0, serverType = "poiInformation", type = SerializeType.NullableClass)
	public  poiInformationModel poiInfoModel; 

	/**
	 * Status codes: 0 approved, 1 manual review by day, 2 manual review at night, 3 blocked, 4
	 * deleted, 5 visible only to the poster.
	 */
	@SerializeField(format="0:审核通过;1:人工审核(白天);2:人工审核(夜间);3:已拦截;4:已删除;5:仅自己可见", index = 14, require = true, length = 0, serverType = "", type = SerializeType.Int4)
	public int      status; 

	@SerializeField(index = 15, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   statusName;

	@SerializeField(index = 16, require = true, format = "", length = 0, serverType = "", type = SerializeType.Boolean)
	public boolean  isEssence;

	@SerializeField(index = 17, require = false, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   topicName;

	@SerializeField(index = 18, require = false, format = "", length = 0, serverType = "", type = SerializeType.Int10)
	public int      topicID;

	/**
	 * Every reference field starts as an empty string, empty list or new model, so a fresh
	 * instance can be read without null checks.
	 */
	public FeedDetailModel(){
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
		this.commentsList =  new ArrayList<CommentDetailInfoModel>();
		this.likes = 0;
		this.likeHeadList = new ArrayList<LikeHeadModel>();
		this.isLike = false;
		this.poiInfoModel = new poiInformationModel();
		this.status = 0;
		this.statusName = "";
		this.isEssence = false;
		this.topicName = "";
		this.topicID = 0;		

		// The code here differs from the 80000303 set by FeedInformationModel, FeedPostModel and
		// LikeHeadModel.
		realServiceCode = "80000302";
	}

	/**
	 * If any step throws, the exception is logged and whatever model holds then is returned: null
	 * when the inherited clone fails, otherwise a partly replaced copy.
	 */
	@Override
	public FeedDetailModel clone() {
		FeedDetailModel model = null;
		try {
			model = (FeedDetailModel) super.clone();
			
			// The field is public and nullable, so it is cloned only when set; a null leaves the
			// copy with what the inherited clone gave it.
			if(postUserInfoModel != null){
				model.postUserInfoModel = this.postUserInfoModel.clone();
			}
			
			// Each list field is reassigned from ListCopier.copy, so the copy does not simply keep
			// the reference the inherited clone carried over.
			model.imageList = ListCopier.copy(imageList);
			model.commentsList = ListCopier.copy(commentsList);
			model.likeHeadList = ListCopier.copy(likeHeadList);
			
			if(poiInfoModel != null){
				model.poiInfoModel = this.poiInfoModel.clone();
			}
			
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}

}

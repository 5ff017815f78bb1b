/*
 * Carries the content of a new post: images, text, post type and an optional place, all marked
 * require = false. The constructor sets empty or zero defaults and service code 80000303. clone
 * replaces postImageList with a ListCopier.copy result and the place model with its own clone when
 * it is set.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class FeedPostModel extends CtripBusinessBean implements Cloneable{

	@SerializeField(index = 0, require = false, format = "", length = 0, serverType = "PostImage", type = SerializeType.List)
	public  ArrayList<PostImageModel> postImageList;

	@SerializeField(index = 1, require = false, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String   content; 

	/**
	 * postType 0 is an ordinary post and 1 is a topic post; postTypeID carries no format note of
	 * its own.
	 */
	@SerializeField(index = 2, require = false ,format="0：普通帖子;1：话题帖子", length = 0, serverType = "", type = SerializeType.Int4)
	public int      postType;

	@SerializeField(index = 3, require = false, format = "", length = 0, serverType = "", type = SerializeType.Int4)
	public int      postTypeID;

	@SerializeField(index = 4, require = false, format = "", length = 0, serverType = "poiInformation", type = SerializeType.NullableClass)
	public  poiInformationModel poiInfoModel; 

	public FeedPostModel(){
		super();

		this.postImageList = new ArrayList<PostImageModel>();
		this.content = "";
		this.postType = 0;
		this.postTypeID = 0;
		this.poiInfoModel = new poiInformationModel();

		realServiceCode ="80000303";
	}

	@Override
	public FeedPostModel clone() {
		FeedPostModel model = null;
		try {
			model = (FeedPostModel) super.clone();

			// If this or the place clone throws, the exception is logged and the partly built copy
			// is returned; the method returns null only if the inherited clone fails.
			model.postImageList = ListCopier.copy(postImageList);
			
			if(poiInfoModel != null){
				model.poiInfoModel = this.poiInfoModel.clone();
			}

		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}

}

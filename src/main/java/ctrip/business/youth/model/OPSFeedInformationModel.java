/*
 * Describes one feed post: its id, upload time, poster, images, text, marketing text and link,
 * comment and like counts, location, review status, audit and recommendation data, topic, and a
 * few flags and counters. Nineteen public fields carry SerializeField annotations with indexes 0
 * to 18. Five of them are optional: poiInfoModel, isReported, topicInfoModel, isEssence and
 * mileage. The constructor sets the inherited realServiceCode. clone starts from the inherited
 * copy, swaps each non-null nested model for its own clone, and replaces the image list with the
 * result of ListCopier.copy.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

public class OPSFeedInformationModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(format = "", type = SerializeType.Int10, length = 0, serverType = "", require = true, index = 0)
	public int feedID = 0;

	@SerializeField(format = "", type = SerializeType.DateTime, length = 0, serverType = "", require = true, index = 1)
	public String uploadDateTime = "";

	@SerializeField(format = "", type = SerializeType.NullableClass, length = 0, serverType = "PostUserInformation", require = true, index = 2)
	public PostUserInformationModel postUserInfoModel = new PostUserInformationModel();

	/**
	 * Starts as an empty list rather than null. clone passes it to ListCopier.copy without the
	 * null check it applies to the nested models.
	 */
	@SerializeField(format = "", type = SerializeType.List, length = 0, serverType = "ImageInformation", require = true, index = 3)
	public ArrayList<ImageInformationModel> imageList = new ArrayList<ImageInformationModel>();

	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 4)
	public String content = "";

	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 5)
	public String mKTText = "";

	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 6)
	public String mKTLink = "";

	@SerializeField(format = "", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 7)
	public int comments = 0;

	@SerializeField(format = "", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 8)
	public int likes = 0;

	/**
	 * Optional on the wire but still created eagerly, so readers get an empty model rather than
	 * null unless something assigns null.
	 */
	@SerializeField(format = "", type = SerializeType.NullableClass, length = 0, serverType = "poiInformation", require = false, index = 9)
	public poiInformationModel poiInfoModel = new poiInformationModel();

	/**
	 * 0:审核通过;1:人工审核(白天);2:人工审核(夜间);3:已拦截;4:已删除;5:仅自己可见
	 */
	@SerializeField(format = "0:审核通过;1:人工审核(白天);2:人工审核(夜间);3:已拦截;4:已删除;5:仅自己可见", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 10)
	public int status = 0;

	/**
	 * Text that accompanies the status code above. Nothing in this class derives one from the
	 * other; both are plain fields.
	 */
	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 11)
	public String statusName = "";

	/**
	 * 后台查询才下发
	 */
	@SerializeField(format = "后台查询才下发", type = SerializeType.NullableClass, length = 0, serverType = "FeedAuditInformation", require = true, index = 12)
	public FeedAuditInformationModel feedAuditInfoModel = new FeedAuditInformationModel();

	/**
	 * 后台查询才下发
	 */
	@SerializeField(format = "后台查询才下发", type = SerializeType.NullableClass, length = 0, serverType = "RecommendInformation", require = true, index = 13)
	public RecommendInformationModelYouth recommendInfoModel = new RecommendInformationModelYouth();

	@SerializeField(format = "", type = SerializeType.Boolean, length = 0, serverType = "", require = false, index = 14)
	public boolean isReported = false;

	@SerializeField(format = "", type = SerializeType.NullableClass, length = 0, serverType = "TopicInformation", require = false, index = 15)
	public TopicInformationModel topicInfoModel = new TopicInformationModel();
	
	@SerializeField(format = "", type = SerializeType.Boolean, length = 0, serverType = "", require = false, index = 16)
	public boolean isEssence = false;
	
	/**
	 * Optional Int10 counter that stays 0 when never set.
	 */
	@SerializeField(format = "", type = SerializeType.Int10, length = 0, serverType = "", require = false, index = 17)
	public int mileage = 0;
	
	/**
	 * 1：已高级点赞
	 */
	@SerializeField(format = "1：已高级点赞", type = SerializeType.Int10, length = 0, serverType = "", require = true, index = 18)
	public int flag = 0;

	public OPSFeedInformationModel() {
		realServiceCode = "80000305";
	}

	@Override
	public OPSFeedInformationModel clone() {
		// Starting at null means a throw from the inherited clone gives a logged exception and a
		// null result.
		OPSFeedInformationModel oPSFeedInformationModel = null;
		try {
			oPSFeedInformationModel = (OPSFeedInformationModel) super.clone();

			// Each nested model is cloned only when present. A null field stays null in the copy,
			// because the inherited clone copied the reference as it was.
			if (this.postUserInfoModel != null) {
				oPSFeedInformationModel.postUserInfoModel = this.postUserInfoModel.clone();
			}

			// Without this line the copy and the original would hold the same ArrayList object, so
			// adding or removing images through one would show up in the other.
			oPSFeedInformationModel.imageList = ListCopier.copy(this.imageList);

			if (this.poiInfoModel != null) {
				oPSFeedInformationModel.poiInfoModel = this.poiInfoModel.clone();
			}

			if (this.feedAuditInfoModel != null) {
				oPSFeedInformationModel.feedAuditInfoModel = this.feedAuditInfoModel.clone();
			}

			if (this.recommendInfoModel != null) {
				oPSFeedInformationModel.recommendInfoModel = this.recommendInfoModel.clone();
			}

			if (this.topicInfoModel != null) {
				oPSFeedInformationModel.topicInfoModel = this.topicInfoModel.clone();
			}
		} catch (Exception e) {
			// A throw from any nested clone lands here. The partly built copy is still returned,
			// and the fields not yet reached keep referring to this object's instances.
			ExceptionLogger.log("Exception", e);
		}
		return oPSFeedInformationModel;
	}
}

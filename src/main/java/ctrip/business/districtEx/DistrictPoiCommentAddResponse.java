/*
 * Holds the outcome of posting a comment: a success flag, a message, an optional banner URL and
 * the publish state.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 发表点评的响应类：publishState 0 已发表，1 待审核；bannerUrl 为抽奖活动页
 */
public class DistrictPoiCommentAddResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * result is a separate boolean from publishState. A response left at its defaults has result
	 * false and publishState 0.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Boolean)
	public boolean result = false;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessage = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String bannerUrl = "";

	/**
	 * The default 0 is the published value in the class comment, so it does not by itself show
	 * that anything was set.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int publishState = 0;

	public DistrictPoiCommentAddResponse() {
		realServiceCode = "21040302";
	}

	@Override
	public DistrictPoiCommentAddResponse clone() {
		return (DistrictPoiCommentAddResponse) super.clone();
	}
}

/*
 * Holds one picture attached to a comment: a full-size address, a smaller-image address and a
 * numeric picture id, all optional for serialization. SightCommentItemModel keeps a list of these.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 点评中的一张图片
 */
public class DistrictPictrueItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String pictrueUrl = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String tinyPictrueUrl = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int pictureId = 0;

	@Override
	public DistrictPictrueItemModel clone() {
		return (DistrictPictrueItemModel) super.clone();
	}
}

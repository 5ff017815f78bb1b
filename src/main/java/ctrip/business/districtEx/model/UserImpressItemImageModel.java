package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 游友印象的一张图片
 */
public class UserImpressItemImageModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String imageUrl = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String tinyImageUrl = "";

	@Override
	public UserImpressItemImageModel clone() {
		return (UserImpressItemImageModel) super.clone();
	}
}

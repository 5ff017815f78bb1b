/*
 * Carries a claimant's contact name and telephone as text, and the two uploaded document images
 * only as numeric picture ids, not addresses, all optional for serialization.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 认领人的信息：联系人、电话及已上传的身份证、营业执照图片
 */
public class MessageItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String contactName = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String telephone = "";

	/**
	 * Both picture ids start at zero until set.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int cardPicId = 0;

	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int licensePicId = 0;

	@Override
	public MessageItemModel clone() {
		return (MessageItemModel) super.clone();
	}
}

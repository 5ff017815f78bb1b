/*
 * Describes one local merchant being claimed: a name, a district by id and name, and an avatar
 * given both as an image address and as a numeric image id, all optional for serialization.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 认领的当地商户（达人）：昵称、所在目的地及已上传的头像
 */
public class LocalMerchantsMessageItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String merchantsName = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String districtName = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String coverImg = "";

	/**
	 * Stays at zero when no uploaded image id is set.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.Int4)
	public int coverImgId = 0;

	@Override
	public LocalMerchantsMessageItemModel clone() {
		return (LocalMerchantsMessageItemModel) super.clone();
	}
}

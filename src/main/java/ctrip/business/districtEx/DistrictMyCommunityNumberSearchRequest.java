/*
 * Request bean for the user's community unread counts, selected by a required type value.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 我的社区未读数的请求类
 */
public class DistrictMyCommunityNumberSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Unlike most request fields in this package, this one is marked require = true. The default
	 * is 0.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int type = 0;

	public DistrictMyCommunityNumberSearchRequest() {
		realServiceCode = "21030101";
	}

	@Override
	public DistrictMyCommunityNumberSearchRequest clone() {
		return (DistrictMyCommunityNumberSearchRequest) super.clone();
	}
}

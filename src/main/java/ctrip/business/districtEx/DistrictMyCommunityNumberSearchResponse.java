/*
 * Returns four unread counts (activities, notices, journals, letters) for the community query;
 * each is an Int4 marked require = true.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 我的社区未读数的响应类
 */
public class DistrictMyCommunityNumberSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * All four counts default to 0, so an unfilled response shows nothing unread in every
	 * category.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int activityCount = 0;

	@SerializeField(index = 1, require = true, type = SerializeType.Int4)
	public int infoCount = 0;

	@SerializeField(index = 2, require = true, type = SerializeType.Int4)
	public int journalCount = 0;

	@SerializeField(index = 3, require = true, type = SerializeType.Int4)
	public int letterCount = 0;

	public DistrictMyCommunityNumberSearchResponse() {
		realServiceCode = "21030101";
	}

	@Override
	public DistrictMyCommunityNumberSearchResponse clone() {
		return (DistrictMyCommunityNumberSearchResponse) super.clone();
	}
}

/*
 * Response bean for the comment list search, tagged with service code 21011101. It declares no
 * serialized fields of its own, so everything it carries comes from CtripBusinessBean.
 */
package ctrip.business.district;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 点评列表的响应类
 */
public class DistrictCommentListSearchResponse extends CtripBusinessBean implements Cloneable {


	public DistrictCommentListSearchResponse() {
		realServiceCode = "21011101";
	}

	@Override
	public DistrictCommentListSearchResponse clone() {
		// Returns the superclass clone cast back, since there are no fields here to copy
		// separately.
		return (DistrictCommentListSearchResponse) super.clone();
	}
}

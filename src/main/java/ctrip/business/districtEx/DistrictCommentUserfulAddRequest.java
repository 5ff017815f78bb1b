/*
 * Request bean for marking one comment as useful; it carries a single serialized comment id and
 * tags itself with the same service code as DistrictCommentUserfulAddResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 点评“有用”的请求类
 */
public class DistrictCommentUserfulAddRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Written at index 0 as a four-byte int. It stays 0 until a caller sets the id of the comment.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int commentId = 0;

	public DistrictCommentUserfulAddRequest() {
		realServiceCode = "21040202";
	}

	@Override
	public DistrictCommentUserfulAddRequest clone() {
		return (DistrictCommentUserfulAddRequest) super.clone();
	}
}

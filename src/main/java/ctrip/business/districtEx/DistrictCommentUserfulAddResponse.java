/*
 * Response bean for the useful-mark call. It reads back one count and uses the same service code
 * as DistrictCommentUserfulAddRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 点评“有用”的响应类：usefulCount 为该点评的有用数
 */
public class DistrictCommentUserfulAddResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Read from index 0 as a four-byte int. It keeps the default 0 when the serializer fills
	 * nothing in.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int usefulCount = 0;

	public DistrictCommentUserfulAddResponse() {
		realServiceCode = "21040202";
	}

	@Override
	public DistrictCommentUserfulAddResponse clone() {
		return (DistrictCommentUserfulAddResponse) super.clone();
	}
}

/*
 * Response bean for the comment-validity check. It holds a boolean verdict, a message string, and
 * the resource's id, name and address at indices 0 to 4, under the same service code as
 * DistrictCommentValidRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 可否点评的响应类：result 为 true 时可写点评，并带回该地的名称与地址
 */
public class DistrictCommentValidResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Starts false, so a bean that was never filled reads as "may not comment".
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Boolean)
	public boolean result = false;

	/**
	 * Starts empty. It is a Dynamic string like every text field in this bean.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String resultMessage = "";

	/**
	 * Echoes an int id at index 2, next to the name and address strings that follow it.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int resourceId = 0;

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String resourceName = "";

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String address = "";

	public DistrictCommentValidResponse() {
		realServiceCode = "21040301";
	}

	@Override
	public DistrictCommentValidResponse clone() {
		return (DistrictCommentValidResponse) super.clone();
	}
}

/*
 * Request bean that asks whether a resource may be commented on. It sends four fields at indices 0
 * to 3 under the service code that DistrictCommentValidResponse also uses.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 可否点评某地的请求类：resourceType 为点评资源类型，extension 为 "code;source"
 */
public class DistrictCommentValidRequest extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int resourceId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Int4)
	public int resourceType = 0;

	/**
	 * Sent as a four-byte int like resourceId and resourceType. The shown code gives no meaning
	 * for its values.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int global = 0;

	/**
	 * This is the only string field in the request, so it is typed Dynamic. Both parts go into
	 * this one string, and callers must join them with the semicolon form shown above.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String extension = "";

	public DistrictCommentValidRequest() {
		realServiceCode = "21040301";
	}

	@Override
	public DistrictCommentValidRequest clone() {
		return (DistrictCommentValidRequest) super.clone();
	}
}

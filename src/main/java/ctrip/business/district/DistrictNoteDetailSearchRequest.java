/*
 * Request bean asking for one travel note by its id, sent under service code 21010701.
 */
package ctrip.business.district;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 游记详情的请求类
 */
public class DistrictNoteDetailSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * journalId is serialized at index 0 as a required four-byte int, and it stays 0 until the
	 * caller sets it.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int journalId = 0;

	/**
	 * Uses the same service code as DistrictNoteDetailSearchResponse, which pairs this request
	 * with that response.
	 */
	public DistrictNoteDetailSearchRequest() {
		realServiceCode = "21010701";
	}

	@Override
	public DistrictNoteDetailSearchRequest clone() {
		return (DistrictNoteDetailSearchRequest) super.clone();
	}
}

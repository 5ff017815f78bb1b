/*
 * Response bean for the travel note list search, tagged with service code 21000901. It declares no
 * serialized fields of its own.
 */
package ctrip.business.district;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 游记列表的响应类
 */
public class DistrictNoteListSearchResponse extends CtripBusinessBean implements Cloneable {


	public DistrictNoteListSearchResponse() {
		realServiceCode = "21000901";
	}

	@Override
	public DistrictNoteListSearchResponse clone() {
		// No fields to copy separately, so this just casts the superclass clone.
		return (DistrictNoteListSearchResponse) super.clone();
	}
}

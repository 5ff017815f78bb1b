/*
 * Response bean for one travel note, under service code 21010701, the same as
 * DistrictNoteDetailSearchRequest. Fields are serialized by their annotation index: indexes 0 to 7
 * are marked required, and districtId at index 8 is the only optional one. Every field starts at
 * an empty string, 0 or false, so an instance that has not been filled still reads without nulls.
 */
package ctrip.business.district;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 游记详情的响应类（url 为游记页面地址）
 */
public class DistrictNoteDetailSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The title, author, content and cover image fields are all Dynamic strings at indexes 0 to 3,
	 * in that order.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String districtNoteTitle = "";

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String districtNoteAuthor = "";

	@SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
	public String districtNoteContent = "";

	@SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
	public String coverImg = "";

	@SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
	public String url = "";

	/**
	 * commentCount is a four-byte int, and the two flags that follow it are serialized as Boolean.
	 */
	@SerializeField(index = 5, require = true, type = SerializeType.Int4)
	public int commentCount = 0;

	@SerializeField(index = 6, require = true, type = SerializeType.Boolean)
	public boolean hasCollection = false;

	@SerializeField(index = 7, require = true, type = SerializeType.Boolean)
	public boolean isLoved = false;

	/** 游记所在目的地 */
	@SerializeField(index = 8, require = false, type = SerializeType.Int4)
	public int districtId = 0;

	public DistrictNoteDetailSearchResponse() {
		realServiceCode = "21010701";
	}

	/**
	 * Every field is a primitive or a String, so the superclass clone is the whole copy.
	 */
	@Override
	public DistrictNoteDetailSearchResponse clone() {
		return (DistrictNoteDetailSearchResponse) super.clone();
	}
}

/*
 * Holds a private letter's title, content and publish time; every field is marked require = true.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 私信详情的响应类（letterContent 为 HTML）
 */
public class DistrictMyLetterDetailSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String letterTitle = "";

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String letterContent = "";

	/**
	 * The annotation type is DateTime, yet the Java field is a String, so the conversion happens
	 * in the serializer, not here.
	 */
	@SerializeField(index = 2, require = true, type = SerializeType.DateTime)
	public String publishTime = "";

	public DistrictMyLetterDetailSearchResponse() {
		realServiceCode = "21030202";
	}

	@Override
	public DistrictMyLetterDetailSearchResponse clone() {
		return (DistrictMyLetterDetailSearchResponse) super.clone();
	}
}

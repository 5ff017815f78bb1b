/*
 * Response bean for a journal edit. It holds the service's reply as one required JSON string,
 * under the service code of DistrictJournalEditRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 发表（编辑）游记的响应类：服务的 JSON 回复
 */
public class DistrictJournalEditResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Marked require = true. It defaults to empty until the serializer fills it.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String json = "";

	public DistrictJournalEditResponse() {
		realServiceCode = "21071101";
	}

	@Override
	public DistrictJournalEditResponse clone() {
		return (DistrictJournalEditResponse) super.clone();
	}
}

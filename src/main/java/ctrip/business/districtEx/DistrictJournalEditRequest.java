/*
 * Request bean for publishing or editing a journal. The journal's parts sit in plain fields, and
 * the caller must turn them into the JSON text of body before sending. It uses the service code
 * shared with DistrictJournalEditResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.JournalEditNodeModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * 发表（编辑）游记的请求类：游记的各项先放在这里，再以 JSON 文本（body）发出
 */
public class DistrictJournalEditRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * journalId, title, coverImgId and editNodeList carry no SerializeField annotation. Only body,
	 * below, is marked for serialization.
	 */
	public int journalId = 0;

	public String title = "";

	public String coverImgId = "";

	public ArrayList<JournalEditNodeModel> editNodeList = new ArrayList<JournalEditNodeModel>();

	/**
	 * The sole serialized field, at index 0 and marked require = true. It is empty until the
	 * caller fills it from the fields above.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
	public String body = "";

	public DistrictJournalEditRequest() {
		realServiceCode = "21071101";
	}

	@Override
	public DistrictJournalEditRequest clone() {
		return (DistrictJournalEditRequest) super.clone();
	}
}

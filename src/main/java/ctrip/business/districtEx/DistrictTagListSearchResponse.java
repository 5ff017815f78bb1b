/*
 * Response bean for the travel-note tag list, holding the JournalTagModel entries under the
 * request's service code.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.JournalTagModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * 游记玩法标签列表的响应类
 */
public class DistrictTagListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.List, serverType = "JournalTag")
	public ArrayList<JournalTagModel> journalTagList = new ArrayList<JournalTagModel>();

	public DistrictTagListSearchResponse() {
		realServiceCode = "21030403";
	}

	@Override
	public DistrictTagListSearchResponse clone() {
		DistrictTagListSearchResponse copy = (DistrictTagListSearchResponse) super.clone();
		// Skips the copy when the list is null, which the ArrayList copy constructor would reject
		// with a NullPointerException.
		if (copy != null && journalTagList != null) {
			// This is a shallow copy: the clone gets its own list but shares each JournalTagModel
			// with the original.
			copy.journalTagList = new ArrayList<JournalTagModel>(journalTagList);
		}
		return copy;
	}
}

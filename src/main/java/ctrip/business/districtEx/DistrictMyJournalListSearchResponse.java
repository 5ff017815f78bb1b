/*
 * Holds one page of published journals plus the total count. clone() copies the list container but
 * shares the DistrictJournalItemModel elements.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.districtEx.model.DistrictJournalItemModel;
import java.util.ArrayList;

/**
 * 已发表游记列表的响应类
 */
public class DistrictMyJournalListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	/**
	 * Created inline, so the list is non-null on a freshly built bean.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.List, serverType = "DistrictJournalItem")
	public ArrayList<DistrictJournalItemModel> itemList = new ArrayList<DistrictJournalItemModel>();

	public DistrictMyJournalListSearchResponse() {
		realServiceCode = "21030401";
	}

	/**
	 * The null check stops new ArrayList from failing on a cleared list; in that case the clone
	 * keeps what super.clone() gave it. The elements are shared between the two beans.
	 */
	@Override
	public DistrictMyJournalListSearchResponse clone() {
		DistrictMyJournalListSearchResponse clone = (DistrictMyJournalListSearchResponse) super.clone();
		if (itemList != null) {
			clone.itemList = new ArrayList<DistrictJournalItemModel>(itemList);
		}
		return clone;
	}
}

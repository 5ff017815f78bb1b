/*
 * Holds one page of private letters plus the total count. The constructor creates the list, and
 * clone() replaces it with ListCopier.copy's result.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.DistrictMyLetterItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 我的私信列表的响应类
 */
public class DistrictMyLetterListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int totalCount = 0;

	/**
	 * There is no inline initializer; the constructor assigns an empty list so the field starts
	 * non-null.
	 */
	@SerializeField(index = 1, require = true, type = SerializeType.List, serverType = "DistrictMyLetterItem")
	public ArrayList<DistrictMyLetterItemModel> itemList;

	public DistrictMyLetterListSearchResponse() {
		realServiceCode = "21030201";
		itemList = new ArrayList<DistrictMyLetterItemModel>();
	}

	/**
	 * The list is reassigned after super.clone(), so the clone does not reuse the original
	 * itemList reference but holds ListCopier.copy's result.
	 */
	@Override
	public DistrictMyLetterListSearchResponse clone() {
		DistrictMyLetterListSearchResponse bean = (DistrictMyLetterListSearchResponse) super.clone();
		bean.itemList = ListCopier.copy(this.itemList);
		return bean;
	}
}

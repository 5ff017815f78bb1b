/*
 * Holds one page of notices plus the total count; both fields are marked require = true. The
 * constructor creates the list, and clone() replaces it with ListCopier.copy's result.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.DistrictMyInfoItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 我的通知列表的响应类
 */
public class DistrictMyInfoListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int totalCount = 0;

	/**
	 * There is no inline initializer; the constructor assigns the empty list that readers rely on.
	 */
	@SerializeField(index = 1, require = true, type = SerializeType.List, serverType = "DistrictMyInfoItem")
	public ArrayList<DistrictMyInfoItemModel> itemList;

	public DistrictMyInfoListSearchResponse() {
		realServiceCode = "21030301";
		itemList = new ArrayList<DistrictMyInfoItemModel>();
	}

	/**
	 * The list is reassigned after super.clone(), so the clone's itemList comes from
	 * ListCopier.copy and not from the original reference.
	 */
	@Override
	public DistrictMyInfoListSearchResponse clone() {
		DistrictMyInfoListSearchResponse bean = (DistrictMyInfoListSearchResponse) super.clone();
		bean.itemList = ListCopier.copy(this.itemList);
		return bean;
	}
}

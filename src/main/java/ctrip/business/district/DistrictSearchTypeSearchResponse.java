/*
 * Response bean for the filter type list, under service code 21011301. It holds a required list of
 * TypeItemModel entries, and clone gives the copy its own list.
 */
package ctrip.business.district;

import ctrip.business.CtripBusinessBean;
import ctrip.business.district.model.TypeItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 筛选类型列表的响应类
 */
public class DistrictSearchTypeSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The annotation names the element type "TypeItem" for the list, and the field's generic type
	 * maps it to TypeItemModel.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "TypeItem")
	public ArrayList<TypeItemModel> typeItemList;

	public DistrictSearchTypeSearchResponse() {
		realServiceCode = "21011301";
		// The list starts empty rather than null, so callers can iterate it before any data
		// arrives.
		typeItemList = new ArrayList<TypeItemModel>();
	}

	@Override
	public DistrictSearchTypeSearchResponse clone() {
		DistrictSearchTypeSearchResponse bean = (DistrictSearchTypeSearchResponse) super.clone();
		// Replaces the list that super.clone carried over with ListCopier.copy of it, so the
		// clone's list field is set separately from this one.
		bean.typeItemList = ListCopier.copy(this.typeItemList);
		return bean;
	}
}

/*
 * Response bean for the play list. It holds a total count, a distance string and a list of
 * DisportingItemModel entries. The constructor creates the list, and clone gives the copy a list
 * built by ListCopier.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.DisportingItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 玩乐列表的响应类
 */
public class DistrictDisportingListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String distance = "";

	/**
	 * Despite its name, this list holds DisportingItemModel elements, tagged with the server type
	 * DisportingItem.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.List, serverType = "DisportingItem")
	public ArrayList<DisportingItemModel> foodList;

	public DistrictDisportingListSearchResponse() {
		realServiceCode = "21070501";
		// Creating the list here means a new bean always starts with an empty, non-null list.
		foodList = new ArrayList<DisportingItemModel>();
	}

	@Override
	public DistrictDisportingListSearchResponse clone() {
		// super.clone runs first. The next line then overwrites the copy's list field.
		DistrictDisportingListSearchResponse bean = (DistrictDisportingListSearchResponse) super.clone();
		// Replaces whatever list reference the base-class copy carries with ListCopier.copy of
		// this bean's list.
		bean.foodList = ListCopier.copy(this.foodList);
		return bean;
	}
}

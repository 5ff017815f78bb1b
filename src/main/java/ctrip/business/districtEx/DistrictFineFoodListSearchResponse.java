/*
 * Response bean for the food list. It holds a total count and a list of ItemFoodModel entries. The
 * constructor creates the list, and clone gives the copy a list from ListCopier.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.ItemFoodModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 美食列表的响应类
 */
public class DistrictFineFoodListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	/**
	 * Holds ItemFoodModel elements tagged with the server type ItemFood, and sits at index 1 after
	 * totalCount.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.List, serverType = "ItemFood")
	public ArrayList<ItemFoodModel> foodList;

	public DistrictFineFoodListSearchResponse() {
		realServiceCode = "21070201";
		// Ensures the list is non-null from construction on.
		foodList = new ArrayList<ItemFoodModel>();
	}

	@Override
	public DistrictFineFoodListSearchResponse clone() {
		DistrictFineFoodListSearchResponse bean = (DistrictFineFoodListSearchResponse) super.clone();
		// Replaces the copied list reference with ListCopier.copy of this bean's list before
		// returning the clone.
		bean.foodList = ListCopier.copy(this.foodList);
		return bean;
	}
}

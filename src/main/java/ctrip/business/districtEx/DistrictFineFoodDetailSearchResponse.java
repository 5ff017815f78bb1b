/*
 * Response bean for a food detail. It holds the name, summary, cover image URL, image count and a
 * list of RestaurantItemModel entries. The constructor creates the list, and clone swaps in a
 * ListCopier copy of it.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.RestaurantItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 美食详情的响应类
 */
public class DistrictFineFoodDetailSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String foodName = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String foodSummary = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String imageCoverUrl = "";

	/**
	 * This count is a separate int. Nothing in this class ties it to any list length.
	 */
	@SerializeField(index = 3, require = false, type = SerializeType.Int4)
	public int imageTotal = 0;

	/**
	 * Holds RestaurantItemModel elements tagged with the server type RestaurantItem. It is
	 * declared without an initializer, so the constructor must create it.
	 */
	@SerializeField(index = 4, require = false, type = SerializeType.List, serverType = "RestaurantItem")
	public ArrayList<RestaurantItemModel> restaurantList;

	public DistrictFineFoodDetailSearchResponse() {
		realServiceCode = "21070101";
		// Runs after the service code is set. A freshly built response therefore holds an empty
		// list rather than null.
		restaurantList = new ArrayList<RestaurantItemModel>();
	}

	@Override
	public DistrictFineFoodDetailSearchResponse clone() {
		DistrictFineFoodDetailSearchResponse bean = (DistrictFineFoodDetailSearchResponse) super.clone();
		// Overwrites the list reference in the base-class copy with ListCopier.copy of this bean's
		// restaurant list.
		bean.restaurantList = ListCopier.copy(this.restaurantList);
		return bean;
	}
}

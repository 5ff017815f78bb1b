/*
 * Holds one page of shopping places with the total count and a distance text. The constructor
 * creates the list, and clone() replaces it with ListCopier.copy's result.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.ItemShoppingModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 购物地列表的响应类
 */
public class DistrictNewShoppingListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	/**
	 * The request sends distance as an int, but this response returns it as a String.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String distance = "";

	/**
	 * There is no inline initializer; the constructor supplies the empty list.
	 */
	@SerializeField(index = 2, require = false, type = SerializeType.List, serverType = "ItemShopping")
	public ArrayList<ItemShoppingModel> shoppingList;

	public DistrictNewShoppingListSearchResponse() {
		realServiceCode = "21070401";
		shoppingList = new ArrayList<ItemShoppingModel>();
	}

	/**
	 * The list is reassigned after super.clone(), so the clone's shoppingList is whatever
	 * ListCopier.copy returns.
	 */
	@Override
	public DistrictNewShoppingListSearchResponse clone() {
		DistrictNewShoppingListSearchResponse bean = (DistrictNewShoppingListSearchResponse) super.clone();
		bean.shoppingList = ListCopier.copy(this.shoppingList);
		return bean;
	}
}

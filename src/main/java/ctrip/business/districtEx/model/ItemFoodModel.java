/*
 * Describes one food in a list: a numeric id, a name, a summary, a cover image address, the
 * district name as text and an isTop flag, all optional for serialization.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 列表中的一种美食
 */
public class ItemFoodModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int foodId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String foodName = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Dynamic)
	public String foodSummary = "";

	@SerializeField(index = 3, require = false, type = SerializeType.Dynamic)
	public String imageCoverUrl = "";

	@SerializeField(index = 4, require = false, type = SerializeType.Dynamic)
	public String districtName = "";

	/**
	 * Defaults to false. Unlike ItemShoppingModel, this class carries only a district name, with
	 * no districtId.
	 */
	@SerializeField(index = 5, require = false, type = SerializeType.Boolean)
	public boolean isTop = false;

	@Override
	public ItemFoodModel clone() {
		return (ItemFoodModel) super.clone();
	}
}

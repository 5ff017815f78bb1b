/*
 * Identifies a claimed merchant by the place it stands for, using poiId, poiName and poiType, the
 * same three fields DistrictPoiItemModel carries. All are optional for serialization.
 */
package ctrip.business.districtEx.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 认领的商户（点评过的地点）
 */
public class MerchantsMessageItemModel extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int poiId = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String poiName = "";

	@SerializeField(index = 2, require = false, type = SerializeType.Int4)
	public int poiType = 0;

	@Override
	public MerchantsMessageItemModel clone() {
		return (MerchantsMessageItemModel) super.clone();
	}
}

/*
 * Holds the list of nearby cities found for a coordinate query. The constructor creates the list,
 * and clone() replaces it with ListCopier.copy's result.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.BaseDistrictInfoModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 周边城市的响应类（按距离由近及远）
 */
public class DistrictNearCitySearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * The field name is citysList as written. The list is assigned in the constructor, not inline.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "BaseDistrictInfo")
	public ArrayList<BaseDistrictInfoModel> citysList;

	public DistrictNearCitySearchResponse() {
		realServiceCode = "21020201";
		citysList = new ArrayList<BaseDistrictInfoModel>();
	}

	/**
	 * After super.clone(), citysList is reassigned from ListCopier.copy, so the clone does not
	 * keep the original reference.
	 */
	@Override
	public DistrictNearCitySearchResponse clone() {
		DistrictNearCitySearchResponse bean = (DistrictNearCitySearchResponse) super.clone();
		bean.citysList = ListCopier.copy(this.citysList);
		return bean;
	}
}

/*
 * Response bean for the destination city list, under service code 21020401. It holds a required
 * list of BaseDistrictInfoModel entries.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.BaseDistrictInfoModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 目的地城市列表的响应类
 */
public class DistrictCityListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "BaseDistrictInfo")
	public ArrayList<BaseDistrictInfoModel> cityList;

	public DistrictCityListSearchResponse() {
		realServiceCode = "21020401";
		// cityList starts as an empty list, never null, from construction onward.
		cityList = new ArrayList<BaseDistrictInfoModel>();
	}

	@Override
	public DistrictCityListSearchResponse clone() {
		DistrictCityListSearchResponse bean = (DistrictCityListSearchResponse) super.clone();
		// Replaces the list that super.clone carried over with ListCopier.copy of it, so the clone
		// holds its own list field.
		bean.cityList = ListCopier.copy(this.cityList);
		return bean;
	}
}

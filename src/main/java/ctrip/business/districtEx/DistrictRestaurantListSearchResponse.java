/*
 * Response bean for the restaurant list: a total count, a distance string and RestaurantItemModel
 * entries, sharing its service code with the request.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.RestaurantItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 餐馆列表的响应类
 */
public class DistrictRestaurantListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String distance = "";

	@SerializeField(index = 2, require = false, type = SerializeType.List, serverType = "RestaurantItem")
	public ArrayList<RestaurantItemModel> foodList;

	public DistrictRestaurantListSearchResponse() {
		realServiceCode = "21070301";
		// Starts empty, so a new response never has a null foodList.
		foodList = new ArrayList<RestaurantItemModel>();
	}

	@Override
	public DistrictRestaurantListSearchResponse clone() {
		DistrictRestaurantListSearchResponse bean = (DistrictRestaurantListSearchResponse) super.clone();
		// The clone takes ListCopier.copy's list rather than the reference handed over by
		// super.clone().
		bean.foodList = ListCopier.copy(this.foodList);
		return bean;
	}
}

/*
 * Response bean for destination suggestions: a total count plus DistrictSuggestSearchItemModel
 * entries, both marked require = true, sharing the request's service code.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.DistrictSuggestSearchItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 目的地联想搜索的响应类
 */
public class DistrictSuggestSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int totalCount = 0;

	@SerializeField(index = 1, require = true, type = SerializeType.List, serverType = "DistrictSuggestSearchItem")
	public ArrayList<DistrictSuggestSearchItemModel> itemList;

	public DistrictSuggestSearchResponse() {
		realServiceCode = "21040101";
		// Created empty, so the required list is present even on a newly built response.
		itemList = new ArrayList<DistrictSuggestSearchItemModel>();
	}

	@Override
	public DistrictSuggestSearchResponse clone() {
		DistrictSuggestSearchResponse bean = (DistrictSuggestSearchResponse) super.clone();
		// Assigns ListCopier.copy's result, so the clone does not keep the list reference it got
		// from super.clone().
		bean.itemList = ListCopier.copy(this.itemList);
		return bean;
	}
}

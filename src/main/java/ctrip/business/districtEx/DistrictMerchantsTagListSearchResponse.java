/*
 * Holds the merchant tag list returned for a poiType query. The list is created in the
 * constructor, and clone() replaces it with ListCopier.copy's result.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.SecondTagItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 商户标签列表的响应类
 */
public class DistrictMerchantsTagListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.List, serverType = "SecondTagItem")
	public ArrayList<SecondTagItemModel> tagList;

	/**
	 * Besides setting the shared realServiceCode, this creates an empty tagList so readers can
	 * iterate it even when nothing was filled in.
	 */
	public DistrictMerchantsTagListSearchResponse() {
		realServiceCode = "21080401";
		tagList = new ArrayList<SecondTagItemModel>();
	}

	/**
	 * tagList is reassigned after super.clone(), so the clone holds ListCopier.copy's result and
	 * not the original reference.
	 */
	@Override
	public DistrictMerchantsTagListSearchResponse clone() {
		DistrictMerchantsTagListSearchResponse bean = (DistrictMerchantsTagListSearchResponse) super.clone();
		bean.tagList = ListCopier.copy(this.tagList);
		return bean;
	}
}

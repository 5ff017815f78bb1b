/*
 * Response bean for the theme place list, paired with DistrictPoiListSearchRequest through the
 * shared realServiceCode. It holds a total count plus a list of DistrictPoiItemModel entries.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.DistrictPoiItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 主题地点列表的响应类
 */
public class DistrictPoiListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.List, serverType = "DistrictPoiItem")
	public ArrayList<DistrictPoiItemModel> poiList;

	public DistrictPoiListSearchResponse() {
		realServiceCode = "21070801";
		// The list is created empty here so that a freshly built response holds a non-null list.
		poiList = new ArrayList<DistrictPoiItemModel>();
	}

	@Override
	public DistrictPoiListSearchResponse clone() {
		DistrictPoiListSearchResponse bean = (DistrictPoiListSearchResponse) super.clone();
		// The clone gets the result of ListCopier.copy instead of the list reference it took over
		// from super.clone().
		bean.poiList = ListCopier.copy(this.poiList);
		return bean;
	}
}

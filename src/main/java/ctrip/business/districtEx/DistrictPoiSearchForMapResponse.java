/*
 * Response bean for the nearby map search, carrying a total count and the matching
 * DistrictPoiSearchForMapResultModel entries under the same service code as its request.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.districtEx.model.DistrictPoiSearchForMapResultModel;
import java.util.ArrayList;

/**
 * 地图周边搜索的响应类
 */
public class DistrictPoiSearchForMapResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.List, serverType = "DistrictPoiSearchForMapResult")
	public ArrayList<DistrictPoiSearchForMapResultModel> resultList = new ArrayList<DistrictPoiSearchForMapResultModel>();

	public DistrictPoiSearchForMapResponse() {
		realServiceCode = "21040701";
	}

	@Override
	public DistrictPoiSearchForMapResponse clone() {
		DistrictPoiSearchForMapResponse copy = (DistrictPoiSearchForMapResponse) super.clone();
		// A null list is left as super.clone() produced it, because the ArrayList copy constructor
		// would throw NullPointerException on null.
		if (resultList != null) {
			// The copy constructor copies only references, so the clone and the original share the
			// same result models.
			copy.resultList = new ArrayList<DistrictPoiSearchForMapResultModel>(resultList);
		}
		return copy;
	}
}

/*
 * Response bean for traveler impressions. It holds a total count and a list of
 * UserImpressItemModel entries, under the service code of DistrictImpressListSearchRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.districtEx.model.UserImpressItemModel;
import java.util.ArrayList;

/**
 * 一个地点的游友印象列表的响应类
 */
public class DistrictImpressListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	/**
	 * Created by its field initializer rather than in the constructor, so it is non-null from
	 * construction on.
	 */
	@SerializeField(index = 1, require = false, type = SerializeType.List, serverType = "UserImpressItem")
	public ArrayList<UserImpressItemModel> userImpressList = new ArrayList<UserImpressItemModel>();

	public DistrictImpressListSearchResponse() {
		realServiceCode = "21040501";
	}

	@Override
	public DistrictImpressListSearchResponse clone() {
		return (DistrictImpressListSearchResponse) super.clone();
	}
}

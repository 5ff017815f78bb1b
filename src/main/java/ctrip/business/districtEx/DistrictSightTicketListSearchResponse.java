/*
 * Response bean for the sight ticket list: a total count, a distance string and
 * SightTicketItemModel entries, tied to the request by the shared service code.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.SightTicketItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 景点门票列表的响应类
 */
public class DistrictSightTicketListSearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String distance = "";

	@SerializeField(index = 2, require = false, type = SerializeType.List, serverType = "SightTicketItem")
	public ArrayList<SightTicketItemModel> list;

	public DistrictSightTicketListSearchResponse() {
		realServiceCode = "21070601";
		// Created empty, so list is never null on a new response.
		list = new ArrayList<SightTicketItemModel>();
	}

	@Override
	public DistrictSightTicketListSearchResponse clone() {
		DistrictSightTicketListSearchResponse bean = (DistrictSightTicketListSearchResponse) super.clone();
		// The clone takes ListCopier.copy's list instead of the reference handed over by
		// super.clone().
		bean.list = ListCopier.copy(this.list);
		return bean;
	}
}

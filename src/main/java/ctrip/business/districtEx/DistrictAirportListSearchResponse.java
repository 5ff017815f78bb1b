/*
 * Response bean for the transport hub list, under service code 21070701. It holds a count and a
 * list of AirportItemModel entries, and both are optional in the annotations.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.districtEx.model.AirportItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * 交通枢纽列表的响应类
 */
public class DistrictAirportListSearchResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * totalCount is its own serialized field and is not derived from the size of airportList.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Int4)
	public int totalCount = 0;

	@SerializeField(index = 1, require = false, type = SerializeType.List, serverType = "AirportItem")
	public ArrayList<AirportItemModel> airportList;

	public DistrictAirportListSearchResponse() {
		realServiceCode = "21070701";
		// airportList starts empty rather than null, so it can be read before it is filled.
		airportList = new ArrayList<AirportItemModel>();
	}

	@Override
	public DistrictAirportListSearchResponse clone() {
		DistrictAirportListSearchResponse bean = (DistrictAirportListSearchResponse) super.clone();
		// Swaps the list carried over by super.clone for ListCopier.copy of it, giving the clone a
		// list field set on its own.
		bean.airportList = ListCopier.copy(this.airportList);
		return bean;
	}
}

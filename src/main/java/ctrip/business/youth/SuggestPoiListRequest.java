/*
 * Search request for points of interest (搜索POI) under service code "80000804", the code
 * SuggestPoiListResponse also sets. A caller fills in a keyword, an optional coordinate, a
 * distance and a POI type code. Paging is chosen either by eachCount or by the start/count pair,
 * and district, order and publish type complete the request. clone() copies shallowly and then
 * replaces the coordinate with locationInfoModel.clone() when it is non-null.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 搜索POI
 *
 */
public class SuggestPoiListRequest extends CtripBusinessBean implements
        Cloneable {
	
	@SerializeField( format = "", index = 0, require = true, type = SerializeType.Int4)
	public int serviceVersion = 0;

	@SerializeField( format = "", index = 1, require = false, type = SerializeType.Dynamic)
	public String keyword = "";

	/**
	 * NullableClass typing with require false allows this to be null, and clone() handles that
	 * case.
	 */
	@SerializeField( format = "", index = 2, require = false, type = SerializeType.NullableClass, serverType = "BasicCoordinate")
	public BasicCoordinateModel locationInfoModel = new BasicCoordinateModel();

	/**
	 * A decimal value carried in a String. Per the format text, -1 selects the default, currently
	 * 1000 and configurable on the server.
	 */
	@SerializeField( format = "传-1=默认值                                                                                                                                                                                                                                           当前默认值为1000，服务端可配", index = 3, require = false, type = SerializeType.Decimal6)
	public String distance = "";

	/**
	 * Per the format text, -1 disables this filter and 0 means all types. The other codes are
	 * distinct powers of two from 1 (sight) to 512 (hotel), for example 4 for restaurants and 64
	 * for train stations.
	 */
	@SerializeField( format = "-1：不启用;0 - 所有;1 - SIGHT：景点;2 - ENTERTAINMENT：娱乐;4 - RESTAURANT：餐饮;8 - SHOP：购物;16 - PORT：港口;32 - AIRPORT：机场;64 - TRAINSTATION：火车站;128 - DISTRICT 目的地;256 - 大巴站;512 - HOTEL酒店", index = 4, require = true, type = SerializeType.Int4)
	public int poiType = 0;

	/**
	 * Per the format text, use either this or the start/count pair, not both. Sending 0 turns this
	 * condition off.
	 */
	@SerializeField( format = "和 Start、Count不同时使用;传0为不使用该查询条件", index = 5, require = false, type = SerializeType.Int4)
	public int eachCount = 0;

	/**
	 * Paired with count. Sending -1 turns it off, whereas count and eachCount use 0 for that.
	 */
	@SerializeField( format = "和Count同时使用;传-1为不使用该查询条件", index = 6, require = false, type = SerializeType.Int4)
	public int start = 0;

	@SerializeField( format = "和Start同时使用;传0为不使用该查询条件", index = 7, require = false, type = SerializeType.Int4)
	public int count = 0;

	/**
	 * Sending 0 disables the district filter. The field is a long because it is typed Int20.
	 */
	@SerializeField( format = "传0为不使用该查询条件", index = 8, require = true, type = SerializeType.Int20)
	public long districtId = 0;

	@SerializeField( format = "", index = 9, require = true, type = SerializeType.Dynamic)
	public String orderType = "";

	/**
	 * Format text says callers normally send "PUBLISHED".
	 */
	@SerializeField( format = "一般都传 PUBLISHED", index = 10, require = true, type = SerializeType.Dynamic)
	public String publishType = "";

	public SuggestPoiListRequest() {
    	super();
    	realServiceCode = "80000804";
    }

	public SuggestPoiListRequest clone() {
		SuggestPoiListRequest myClone = null;
		try {
			myClone = (SuggestPoiListRequest) super.clone();
			
			// super.clone() copied only the reference, so a non-null coordinate is cloned
			// separately. A null coordinate stays null in the copy.
			if( locationInfoModel != null )
		    {
		        myClone.locationInfoModel = locationInfoModel.clone();
		    }
		} catch (Exception exception) {
			ExceptionLogger.log("Exception", exception);
		}
		return myClone;
	}
}

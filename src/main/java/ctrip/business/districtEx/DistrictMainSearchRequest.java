/*
 * Request bean for the guide community home page. It sends nine fields at indices 0 to 8, all
 * marked require = true: location, a domestic flag, a channel id, screen details and two reserve
 * strings. It uses the service code shared with DistrictMainSearchResponse.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 攻略社区首页的请求类（districtId 为 0 时按经纬度）
 */
public class DistrictMainSearchRequest extends CtripBusinessBean implements Cloneable {

	/**
	 * Every field here is marked require = true, so each is expected to be sent even when it holds
	 * its default of 0 or an empty string.
	 */
	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int districtId = 0;

	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String latitude = "";

	@SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
	public String longitude = "";

	/**
	 * A Boolean at index 3 that defaults to false.
	 */
	@SerializeField(index = 3, require = true, type = SerializeType.Boolean)
	public boolean isDomestic = false;

	/**
	 * The channel id is a Dynamic string, not an int.
	 */
	@SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
	public String channelId = "";

	/**
	 * screenWidth is an int at index 5, while densityDpi at index 8 is carried as a string.
	 */
	@SerializeField(index = 5, require = true, type = SerializeType.Int4)
	public int screenWidth = 0;

	/**
	 * reserve1 and reserve2 are required Dynamic strings that default to empty. This class gives
	 * them no meaning.
	 */
	@SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
	public String reserve1 = "";

	@SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
	public String reserve2 = "";

	@SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
	public String densityDpi = "";

	public DistrictMainSearchRequest() {
		realServiceCode = "21020101";
	}

	@Override
	public DistrictMainSearchRequest clone() {
		return (DistrictMainSearchRequest) super.clone();
	}
}

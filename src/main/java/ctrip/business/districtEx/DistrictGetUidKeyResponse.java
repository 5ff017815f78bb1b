/*
 * Response bean holding two strings, allianceId and sid, at indices 0 and 1, under the service
 * code of DistrictGetUidKeyRequest.
 */
package ctrip.business.districtEx;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 会员分享链接用的联盟标识：allianceId、sid
 */
public class DistrictGetUidKeyResponse extends CtripBusinessBean implements Cloneable {

	/**
	 * Both fields start as empty strings and are typed Dynamic. An unfilled response yields empty
	 * strings, not null.
	 */
	@SerializeField(index = 0, require = false, type = SerializeType.Dynamic)
	public String allianceId = "";

	@SerializeField(index = 1, require = false, type = SerializeType.Dynamic)
	public String sid = "";

	public DistrictGetUidKeyResponse() {
		realServiceCode = "21050201";
	}

	@Override
	public DistrictGetUidKeyResponse clone() {
		return (DistrictGetUidKeyResponse) super.clone();
	}
}

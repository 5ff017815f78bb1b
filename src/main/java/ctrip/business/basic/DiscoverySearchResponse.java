/*
 * Response bean for the discovery query: an int result at index 0 and a message text at index 1.
 */
package ctrip.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 发现查询的响应类
 */
public class DiscoverySearchResponse extends CtripBusinessBean implements Cloneable {

	@SerializeField(index = 0, require = true, type = SerializeType.Int4)
	public int result = 0;

	/**
	 * Empty rather than null until decoded.
	 */
	@SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
	public String message = "";

	public DiscoverySearchResponse() {
		// Sets the inherited realServiceCode so the instance names its service.
		realServiceCode = "30300501";
	}

	@Override
	public DiscoverySearchResponse clone() {
		return (DiscoverySearchResponse) super.clone();
	}
}

/*
 * Represents a point of interest, destination or user-defined place as a serializable bean with a
 * 64-bit id, a type, a subtype and a name. The constructor tags it with a fixed service code, and
 * clone returns a copy or null.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class poiInformationModel extends CtripBusinessBean implements Cloneable {
	public poiInformationModel() {
		realServiceCode = "80000319";
	}

	/**
	 * The Int20 serialization type is paired with a long field, unlike the Int10 ints in the other
	 * beans of this package.
	 */
	@SerializeField(require = true, type = SerializeType.Int20, format = "", index = 0, length = 0, serverType = "")
	public long id = 0;

	@SerializeField(require = true, type = SerializeType.Dynamic, format = "POI：poi点;DISTRICT：目的地;CUSTOM：用户自定义", index = 1, length = 0, serverType = "")
	public String type = "";

	/**
	 * Valid values depend on type: the format text lists POI kinds and district kinds separately,
	 * plus CUSTOM.
	 */
	@SerializeField(require = true, type = SerializeType.Dynamic, format = "以下为POI类型：; - SIGHT：景点; - ENTERTAINMENT：娱乐; - RESTAURANT：餐饮; - SHOP：购物; - PORT：港口; - AIRPORT：机场; - TRAINSTATION：火车站;;以下为District类型：; - CONTINENT：洲; - COUNTRY：国家; - PROVINCE：省; - CITY：城市; - SIGHTZONE：景区;;CUSTOM：用户自定义", index = 2, length = 0, serverType = "")
	public String subType = "";

	@SerializeField(require = true, type = SerializeType.Dynamic, format = "", index = 3, length = 0, serverType = "")
	public String name = "";

	@Override
	public poiInformationModel clone() {
		poiInformationModel o = null;
		try {
			o = (poiInformationModel) super.clone();
		} catch (Exception e) {
			// The exception is logged only, so callers must handle a null result from clone.
			ExceptionLogger.log("Exception", e);
		}
		return o;
	}

}

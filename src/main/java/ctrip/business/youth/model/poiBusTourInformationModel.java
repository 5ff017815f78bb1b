/*
 * Describes one bus tour entry as a serializable bean, with its numeric id, image URL, name and a
 * URL to jump to. The constructor tags each instance with a fixed service code, and all string
 * fields start empty rather than null. If copying fails, clone falls back to null.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class poiBusTourInformationModel extends CtripBusinessBean
		implements Cloneable {
	public poiBusTourInformationModel() {
		realServiceCode = "80000318";
	}

	@SerializeField(require = true, type = SerializeType.Int10, format = "", index = 0, length = 0, serverType = "")
	public int busTourId = 0;

	@SerializeField(require = true, type = SerializeType.Dynamic, format = "", index = 1, length = 0, serverType = "")
	public String busTourImgUrl = "";

	@SerializeField(require = true, type = SerializeType.Dynamic, format = "", index = 2, length = 0, serverType = "")
	public String busTourName = "";

	@SerializeField(require = true, type = SerializeType.Dynamic, format = "", index = 3, length = 0, serverType = "")
	public String jumpToBusTourUrl = "";

	@Override
	public poiBusTourInformationModel clone() {
		poiBusTourInformationModel o = null;
		try {
			o = (poiBusTourInformationModel) super.clone();
		} catch (Exception e) {
			// The exception is logged and not rethrown, so the caller sees a null return and must
			// check for it.
			ExceptionLogger.log("Exception", e);
		}
		return o;
	}

}

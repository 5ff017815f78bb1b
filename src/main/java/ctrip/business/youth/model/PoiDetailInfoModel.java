/*
 * Pairs a point of interest's basic information with its extra information as two nested models.
 * By their annotations the first is optional and the second required. The constructor sets the
 * inherited realServiceCode. clone copies this object, then replaces each non-null nested model
 * with that model's own clone.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class PoiDetailInfoModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(format = "", type = SerializeType.NullableClass, length = 0, serverType = "poiInformation", require = false, index = 0)
	public poiInformationModel poiInfoModel = new poiInformationModel();

	@SerializeField(format = "", type = SerializeType.NullableClass, length = 0, serverType = "PoiExtInfo", require = true, index = 1)
	public PoiExtInfoModel poiExtInfoModel = new PoiExtInfoModel();

	public PoiDetailInfoModel() {
		realServiceCode = "80000318";
	}

	@Override
	public PoiDetailInfoModel clone() {
		PoiDetailInfoModel poiDetailInfoModel = null;
		try {
			poiDetailInfoModel = (PoiDetailInfoModel) super.clone();

			if (this.poiInfoModel != null) {
				poiDetailInfoModel.poiInfoModel = this.poiInfoModel.clone();
			}

			if (this.poiExtInfoModel != null) {
				poiDetailInfoModel.poiExtInfoModel = this.poiExtInfoModel.clone();
			}
		} catch (Exception e) {
			// If a nested clone throws, the partly copied object is returned. If the inherited
			// clone throws, null is returned.
			ExceptionLogger.log("Exception", e);
		}
		return poiDetailInfoModel;
	}
}

/*
 * Holds a single image URL at wire index 0, defaulting to an empty string, under service code
 * 80000803. clone relies on the inherited clone and returns null after logging if that throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class ImgInfoModel extends CtripBusinessBean implements Cloneable{

	@SerializeField(index = 0, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String imageUrl;
	
	public ImgInfoModel(){
		super();
		this.imageUrl = "";
		
		realServiceCode = "80000803";
	}

	@Override
	public ImgInfoModel clone() {
		ImgInfoModel model = null;
		try {
			model = (ImgInfoModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}
}

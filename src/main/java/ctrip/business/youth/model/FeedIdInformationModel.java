/*
 * Carries a single feed id as wire field 0, defaulting to 0, and sets service code 80000305, the
 * same code KeywordModel and LikeInformationModel use. With only a primitive field, clone relies
 * on the inherited clone alone and returns null after logging if that throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class FeedIdInformationModel extends CtripBusinessBean implements Cloneable{
	
	@SerializeField(index = 0, require = true, format = "", length = 0, serverType = "", type = SerializeType.Int10)
	public int feedId;
	
	public FeedIdInformationModel(){
		super();
		this.feedId = 0;
		
		realServiceCode = "80000305";
	}
	
	@Override
	public FeedIdInformationModel clone() {
		FeedIdInformationModel model = null;
		try {
			model = (FeedIdInformationModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}

}

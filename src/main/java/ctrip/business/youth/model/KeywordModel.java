/*
 * Holds one optional search keyword, defaulting to an empty string, under service code 80000305,
 * the same as FeedIdInformationModel and LikeInformationModel. clone relies on the inherited clone
 * alone.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class KeywordModel extends CtripBusinessBean implements Cloneable{

	@SerializeField(index = 0, require = false, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String keyword;

	public KeywordModel(){
		super();

		this.keyword = "";

		realServiceCode = "80000305";
	}

	@Override
	public KeywordModel clone() {
		KeywordModel model = null;
		try {
			model = (KeywordModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}
}

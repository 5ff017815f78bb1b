/*
 * Expresses a condition on a like count, as a threshold plus a comparison code, under service code
 * 80000305. Both fields are optional ints starting at 0. clone relies on the inherited clone and
 * returns null after logging if that throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class LikeInformationModel extends CtripBusinessBean implements Cloneable{
	
	@SerializeField(index = 0, require = false, format = "", length = 0, serverType = "", type = SerializeType.Int4)
	public int likes;
	
	/**
	 * Codes: 0 greater than, 1 less than, 2 equal, 3 greater than or equal; likes 10 with
	 * compareType 3 reads as at least 10 likes, and the defaults read as more than 0.
	 */
	@SerializeField(index = 1, require = false , format = "0:大于;1:小于;2:等于;3:大于或等于", length = 0, serverType = "", type = SerializeType.Int4)
	public int compareType;	
	
	public LikeInformationModel(){
		super();
		
		this.likes = 0;
		this.compareType = 0;
		realServiceCode = "80000305";
	}
	
	@Override
	public LikeInformationModel clone() {
		LikeInformationModel model = null;
		try {
			model = (LikeInformationModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}

}

/*
 * Pairs a feed id with a like action and sets service code 80000501. Per the format note on like,
 * 0 adds a like and 1 removes it, so a fresh instance means add a like to feed 0. clone uses only
 * the inherited clone, since both fields are primitives, and returns null after logging if that
 * throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class FeedLikeInformationModel extends CtripBusinessBean implements Cloneable{
	
	@SerializeField(index = 0, require = true, format = "", length = 0, serverType = "", type = SerializeType.Int10)
	public int feedId;
	
	@SerializeField(index = 1, require = true, format="0:加赞;1:取消赞", length = 0, serverType = "", type = SerializeType.Int4)
	public int like;
	
	public FeedLikeInformationModel(){
		super();
		this.feedId = 0;
		this.like = 0;
		
		realServiceCode = "80000501";
	}
	
	@Override
	public FeedLikeInformationModel clone() {
		FeedLikeInformationModel model = null;
		try {
			model = (FeedLikeInformationModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}

}

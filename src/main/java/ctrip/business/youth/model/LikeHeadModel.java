/*
 * Describes one like avatar: its order, when the like was made, the liking user's id and the
 * avatar image's id and URL. It is the element type of the likeHeadList fields in both feed
 * models. All five fields are required, start at 0 or an empty string, and clone relies on the
 * inherited clone.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class LikeHeadModel extends CtripBusinessBean implements Cloneable{

	@SerializeField(index = 0, require = true, format = "", length = 0, serverType = "", type = SerializeType.Int4)
	public int    sequence;

	/**
	 * Serialized as DateTime but held as a String, so the default is an empty string rather than a
	 * date value.
	 */
	@SerializeField(index = 1, require = true, format = "", length = 0, serverType = "", type = SerializeType.DateTime)
	public String likeDateTime; 

	@SerializeField(index = 2, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String uID; 

	@SerializeField(index = 3, require = true, format = "", length = 0, serverType = "", type = SerializeType.Int10)
	public int    imageID;

	@SerializeField(index = 4, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String imageURL; 

	public LikeHeadModel(){
		super();

		this.sequence = 0;
		this.likeDateTime = "";
		this.uID      = "";
		this.imageID  = 0;
		this.imageURL = "";

		realServiceCode = "80000303";
	}

	@Override
	public LikeHeadModel clone() {
		LikeHeadModel model = null;
		try {
			model = (LikeHeadModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}
}

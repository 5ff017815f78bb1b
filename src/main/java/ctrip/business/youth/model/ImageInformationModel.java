/*
 * Describes one image of a feed by position, id and URL, and is the element type of the imageList
 * fields in FeedDetailModel and FeedInformationModel. The constructor zeroes or empties each field
 * and sets code 80000310. clone relies on the inherited clone alone.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class ImageInformationModel extends CtripBusinessBean implements Cloneable{

	/**
	 * Per its note, sequence counts from 0, so the first image has sequence 0, the second 1, and
	 * so on.
	 */
	@SerializeField(index = 0, require = true , format = "从0开始", length = 0, serverType = "", type = SerializeType.Int4)
	public int    sequence; 

	@SerializeField(index = 1, require = true, format = "", length = 0, serverType = "", type = SerializeType.Int10)
	public int    imageID; 

	@SerializeField(index = 2, require = true, format = "", length = 0, serverType = "", type = SerializeType.Dynamic)
	public String imageURL; 

	public ImageInformationModel(){
		super();

		this.sequence = 0;
		this.imageID  = 0;
		this.imageURL = "";

		realServiceCode = "80000310";
	}

	@Override
	public ImageInformationModel clone() {
		ImageInformationModel model = null;
		try {
			model = (ImageInformationModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return model;
	}
}

/*
 * Describes one comment picture with a numeric id, a title and a numeric category, all required
 * serialized fields. Unlike HotelCommentImageInformationModel, it carries no URLs. clone copies
 * through the base class and returns null, after logging, if that throws.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A picture of a comment: its uploaded id, its title and its category (the picture tag).
 */
public class HotelCommentUploadImageInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int imageId = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String imageTitle = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int imageCategory = 0;

    @Override
    public HotelCommentUploadImageInformationModel clone() {
        // Left null when super.clone throws, so the method can return null.
        HotelCommentUploadImageInformationModel cloneObject = null;
        try {
            cloneObject = (HotelCommentUploadImageInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

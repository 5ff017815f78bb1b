/*
 * Holds three required text fields for one comment picture, serialized in the order small URL,
 * large URL, title. All three default to "", so a fresh instance holds no null. clone returns a
 * base-class copy, or null after logging any exception.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A picture of a comment as the comment list gives it: its thumbnail, its full size and its title.
 */
public class HotelCommentImageInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String smallImageUrl = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String largeImageUrl = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String imageTitle = "";

    @Override
    public HotelCommentImageInformationModel clone() {
        // Null is what the method returns when super.clone throws, because the catch only logs.
        HotelCommentImageInformationModel cloneObject = null;
        try {
            cloneObject = (HotelCommentImageInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

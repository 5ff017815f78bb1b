/*
 * Describes one hotel picture with four required text fields: its group, a title, and thumbnail
 * and full-size URLs. Its URL fields are named smallUrl and largeUrl, not the smallImageUrl and
 * largeImageUrl of HotelCommentImageInformationModel, so code moving data between the two must map
 * each field by hand. clone yields a base-class copy, or null after logging.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A picture of a hotel: the group it is shown in, its title, and its thumbnail and full size.
 */
public class HotelImageInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String groupName = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String imageTitle = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String smallUrl = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String largeUrl = "";

    @Override
    public HotelImageInformationModel clone() {
        // Null is returned if super.clone throws.
        HotelImageInformationModel cloneObject = null;
        try {
            cloneObject = (HotelImageInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

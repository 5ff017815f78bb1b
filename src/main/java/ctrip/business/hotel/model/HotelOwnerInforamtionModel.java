/*
 * Holds four text fields about an inn owner, all of the Dynamic wire type with indexes 0 to 3,
 * each starting as an empty string. clone delegates to the base class and logs any failure,
 * returning null instead of throwing.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * An inn owner's name, province, photo and words.
 */
public class HotelOwnerInforamtionModel extends CtripBusinessBean implements Cloneable {
    /**
     * A new field would take index 4 to keep the sequence contiguous.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String ownerName = "";
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String ownerProvince = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String ownerPhotoUrl = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String ownerIntro = "";

    @Override
    public HotelOwnerInforamtionModel clone() {
        // This is null if super.clone throws; the exception is only logged.
        HotelOwnerInforamtionModel cloneObject = null;
        try {
            cloneObject = (HotelOwnerInforamtionModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

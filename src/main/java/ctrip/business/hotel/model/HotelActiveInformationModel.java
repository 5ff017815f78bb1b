package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.enumclass.HotelStarTypeEnum;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A hotel's star and facilities.
 */
public class HotelActiveInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public HotelStarTypeEnum starEType = null;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Boolean)
    public boolean isLicenseStar = false;
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int facilityBitMap = 0;

    @Override
    public HotelActiveInformationModel clone() {
        HotelActiveInformationModel cloneObject = null;
        try {
            cloneObject = (HotelActiveInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

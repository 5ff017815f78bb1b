/*
 * Holds a city id, a city name and an integer time zone at indexes 0 to 2. clone delegates to the
 * base class and logs any failure, returning null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * The city a keyword belongs to, with its time zone.
 */
public class MatchCityInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String cityName = "";
    /**
     * timeZone is an integer starting at 0, and its unit is not stated in this class.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int timeZone = 0;

    @Override
    public MatchCityInfoModel clone() {
        // This stays null if super.clone fails, and the caller receives null.
        MatchCityInfoModel cloneObject = null;
        try {
            cloneObject = (MatchCityInfoModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

/*
 * Describes a nearby place with four text fields and string coordinates at indexes 0 to 5.
 * Distance and travel time are free text, not numbers. clone delegates to the base class and logs
 * any failure, returning null.
 */
package ctrip.business.hotel.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * A place near a hotel (station, airport, sight): how far and how to get there.
 */
public class HotelpPlaceInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String placeName = "";
    /**
     * Both remarks are display strings, so nothing here can sort by distance or time without
     * parsing them.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String distanceRemark = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String timeRemark = "";
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String arrivalWay = "";
    /**
     * latitude and longitude are strings, as in the other position models here.
     */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String latitude = "";
    @SerializeField(format="", index=5, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String longitude = "";

    @Override
    public HotelpPlaceInformationModel clone() {
        // This is null if super.clone throws; the exception is only logged.
        HotelpPlaceInformationModel cloneObject = null;
        try {
            cloneObject = (HotelpPlaceInformationModel) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

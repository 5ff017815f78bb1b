/*
 * Describes one flight segment for an ad lookup as five fields that Serializer codes in index
 * order: segmentID as a 4-byte int, then four length-prefixed UTF-8 strings.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A flight segment an ad is asked for (e.g. the trip just booked): segment number, cities and times (yyyyMMddHHmmss).
 */
public class FLightADSearchExtensionModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int segmentID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String dCityCode = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String aCityCode = "";

    /**
     * Times are plain strings, and Serializer checks no format, so a value not in yyyyMMddHHmmss
     * form still goes over the wire unchanged.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String departTime = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String arriveTime = "";

    @Override
    public FLightADSearchExtensionModel clone() {
        return (FLightADSearchExtensionModel) super.clone();
    }
}

/*
 * Reply to service 15005801 carrying a status, a message and the timeZone offset described below,
 * tagged with indexes 0 to 2.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class TimeZoneSearchResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Like timeZone, this is a Java int, so the offset can only be whole hours; a zone half an
     * hour off cannot be held.
     */
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * hours the city's clock is ahead of Beijing time
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int timeZone = 0;

    {
        // This code matches TimeZoneSearchRequest, which carries the place being asked about.
        this.realServiceCode = "15005801";
    }

    @Override
    public TimeZoneSearchResponse clone() {
        // A null result means super.clone() threw and the exception was only logged.
        TimeZoneSearchResponse cloneObject = null;
        try {
            cloneObject = (TimeZoneSearchResponse) super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}

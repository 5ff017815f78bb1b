/*
 * Serializable record of one subway line: five required text fields with indexes 0 to 4, in the
 * order they are declared.
 */
package ctrip.business.airportInfo.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One subway (or rail) line to an airport: its name, hours, fare and end stations.
 */
public class FlightSubwayInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String subwayName = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String openTime = "";
    /**
     * The fare is text, not a number; it is empty until decoded.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String ticketPrice = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String beginStation = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String endStation = "";

    @Override
    public FlightSubwayInformationModel clone() {
        // Returns the superclass's clone cast to this type; no field is copied here.
        return (FlightSubwayInformationModel) super.clone();
    }
}

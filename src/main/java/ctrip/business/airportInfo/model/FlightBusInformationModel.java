/*
 * Serializable record of one bus line: six required text fields with indexes 0 to 5, in the order
 * they are declared.
 */
package ctrip.business.airportInfo.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One airport bus line: its name, hours, fare and stops (from the first to the last).
 */
public class FlightBusInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String busName = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String openTime = "";
    /**
     * The fare is kept as text as received, not parsed as a number, and it stays empty when
     * absent.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String ticketPrice = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String beginStation = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String endStation = "";
    /**
     * All stops come in one string rather than a list, so splitting them is left to whoever shows
     * them.
     */
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String stations = "";

    @Override
    public FlightBusInformationModel clone() {
        // Returns the superclass's clone cast to this type; no field is copied here.
        return (FlightBusInformationModel) super.clone();
    }
}

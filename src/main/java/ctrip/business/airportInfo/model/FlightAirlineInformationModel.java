/*
 * Wire model for one airline counter at an airport: five required string fields, written in the
 * order of their indexes 0 to 4, each empty until decoded.
 */
package ctrip.business.airportInfo.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * An airline's counter at an airport: its code and names, where it is in the terminal and its phone.
 */
public class FlightAirlineInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * The airline code shown with the names; all five fields use the Dynamic string type.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String airlineCode = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String airlineName = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String airlineNameEN = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String airportTerminalPosition = "";
    /**
     * The counter's phone is a plain string, and nothing here checks its format.
     */
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String airlinePhone = "";

    @Override
    public FlightAirlineInformationModel clone() {
        // Shallow copy; the fields are all strings, so the clone cannot change this model's
        // values.
        return (FlightAirlineInformationModel) super.clone();
    }
}

/*
 * Data holder for one airport terminal that the serialization layer fills from the @SerializeField
 * annotations; the class has no logic of its own. Its seven fields take indexes 0 to 6 in the
 * order they are declared, and every one is marked required. The five lists hold the bus, subway
 * and airline models of the same package, as the serverType attribute names them.
 */
package ctrip.business.airportInfo.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * One terminal of an airport in its guide: the bus lines to it and from it to the city, the subway lines and the inland and international airlines' counters; isDefault marks the terminal shown first.
 */
public class FlightAirportTerminalInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * Starts as an empty string rather than null, so a reader can show it without a null check.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String terminalName = "";
    /**
     * Stays false unless the decoded data sets it.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Boolean)
    public boolean isDefault = false;
    /**
     * Both bus lists use the same element model and differ only by index, 2 or 3. Each list starts
     * empty rather than null.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightBusInformationModel")
    public ArrayList<FlightBusInformationModel> toTerminalBusList = new ArrayList<FlightBusInformationModel>();
    @SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "FlightBusInformationModel")
    public ArrayList<FlightBusInformationModel> toCityBusList = new ArrayList<FlightBusInformationModel>();
    @SerializeField(index = 4, require = true, type = SerializeType.List, serverType = "FlightSubwayInformationModel")
    public ArrayList<FlightSubwayInformationModel> subwayList = new ArrayList<FlightSubwayInformationModel>();
    /**
     * Inland and international counters share the airline model; index 5 or 6 alone decides which
     * list an entry lands in.
     */
    @SerializeField(index = 5, require = true, type = SerializeType.List, serverType = "FlightAirlineInformationModel")
    public ArrayList<FlightAirlineInformationModel> inlandAirlineList = new ArrayList<FlightAirlineInformationModel>();
    @SerializeField(index = 6, require = true, type = SerializeType.List, serverType = "FlightAirlineInformationModel")
    public ArrayList<FlightAirlineInformationModel> interAirlineList = new ArrayList<FlightAirlineInformationModel>();

    @Override
    public FlightAirportTerminalInformationModel clone() {
        // Returns the superclass's clone cast to this type. Nothing here copies the lists, so any
        // deeper copy depends on the superclass.
        return (FlightAirportTerminalInformationModel) super.clone();
    }
}

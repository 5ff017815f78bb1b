/*
 * Response bean whose eight annotated fields, at indexes 0 to 7, are filled from the server's
 * body. It carries a result code and message, notices, weather and flight flow models, and lists
 * of terminals, taxis and service phones. Every field starts non-null, so a screen can read one
 * that the server left out without a null check.
 */
package ctrip.business.airportInfo;

import ctrip.business.CtripBusinessBean;
import ctrip.business.airportInfo.model.AirportEmergencyInformationModel;
import ctrip.business.airportInfo.model.FlightAirportFlowInformationModel;
import ctrip.business.airportInfo.model.FlightAirportSvrPhoneInformationModel;
import ctrip.business.airportInfo.model.FlightAirportTerminalInformationModel;
import ctrip.business.airportInfo.model.FlightAirportWeatherInformationModel;
import ctrip.business.airportInfo.model.FlightTaxiInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * Response of service 10000801: an airport's guide (its notices, weather and flights today, each terminal's buses, subways and airline counters, the taxis and service phones).
 */
public class AirportInfoSearchResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Int4 field at index 0, read from the body as a four-byte integer.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * List fields start empty, so a screen can iterate them before any data arrives.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "AirportEmergencyInformationModel")
    public ArrayList<AirportEmergencyInformationModel> emergencyList = new ArrayList<AirportEmergencyInformationModel>();
    /**
     * Weather and flow use the NullableClass type, unlike the list fields; they start as empty
     * models.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.NullableClass, serverType = "FlightAirportWeatherInformationModel")
    public FlightAirportWeatherInformationModel weatherModel = new FlightAirportWeatherInformationModel();
    @SerializeField(index = 4, require = true, type = SerializeType.NullableClass, serverType = "FlightAirportFlowInformationModel")
    public FlightAirportFlowInformationModel flowModel = new FlightAirportFlowInformationModel();
    @SerializeField(index = 5, require = true, type = SerializeType.List, serverType = "FlightAirportTerminalInformationModel")
    public ArrayList<FlightAirportTerminalInformationModel> terminalList = new ArrayList<FlightAirportTerminalInformationModel>();
    @SerializeField(index = 6, require = true, type = SerializeType.List, serverType = "FlightTaxiInformationModel")
    public ArrayList<FlightTaxiInformationModel> taxiList = new ArrayList<FlightTaxiInformationModel>();
    @SerializeField(index = 7, require = true, type = SerializeType.List, serverType = "FlightAirportSvrPhoneInformationModel")
    public ArrayList<FlightAirportSvrPhoneInformationModel> phoneList = new ArrayList<FlightAirportSvrPhoneInformationModel>();

    public AirportInfoSearchResponse() {
        realServiceCode = "10000801";
    }

    @Override
    public AirportInfoSearchResponse clone() {
        // Object.clone copies the bean shallowly, so the clone shares its lists and models with
        // this response; changing a list in one changes it in both.
        return (AirportInfoSearchResponse) super.clone();
    }
}

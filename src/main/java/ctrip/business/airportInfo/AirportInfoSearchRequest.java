/*
 * Request bean whose only field, the airport code, is the one item written to the request body.
 */
package ctrip.business.airportInfo;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10000801: the guide of the airport with the three-letter code.
 */
public class AirportInfoSearchRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Required field at index 0, so an empty code is still sent.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String airportCode = "";

    public AirportInfoSearchRequest() {
        // Set here so the dispatcher routes and sends the request under this service code.
        realServiceCode = "10000801";
    }

    @Override
    public AirportInfoSearchRequest clone() {
        // Copies the bean shallowly; the clone gets its own code field.
        return (AirportInfoSearchRequest) super.clone();
    }
}

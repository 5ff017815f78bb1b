/*
 * Holds the reply to a passenger add, edit or delete: a boolean result, a message and the
 * passenger id. The constructor sets the service code and clone casts super.clone to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 13001401 (passenger add/edit/delete).
 */
public class FlightPassengerOperateResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Unlike the int result of the other replies here, this result is a boolean and defaults to
     * false.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Boolean)
    public boolean result = false;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /** the saved passenger's id (a new one when adding) */
    @SerializeField(index = 2, require = false, type = SerializeType.Int10)
    public int inforID = 0;

    public FlightPassengerOperateResponse() {
        realServiceCode = "13001401";
    }

    @Override
    public FlightPassengerOperateResponse clone() {
        return (FlightPassengerOperateResponse) super.clone();
    }
}

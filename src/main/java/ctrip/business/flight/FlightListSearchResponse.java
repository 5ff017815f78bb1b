/*
 * Carries the reply to FlightListSearchRequest under service code 10000101: a result code, a
 * message and the list of inland flight items. clone replaces that list with a ListCopier copy.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of service 10000101: result 0 with the flights found.
 */
public class FlightListSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Defaults to an empty list, so readers see no flights rather than null before the list is
     * filled.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightInlandInforItemModel")
    public ArrayList<FlightInlandInforItemModel> flightInforItemList = new ArrayList<FlightInlandInforItemModel>();

    public FlightListSearchResponse() {
        realServiceCode = "10000101";
    }

    @Override
    public FlightListSearchResponse clone() {
        FlightListSearchResponse clone = (FlightListSearchResponse) super.clone();
        // A failed copy is logged and swallowed. The returned clone then keeps the
        // flightInforItemList that super.clone produced.
        try {
            clone.flightInforItemList = ListCopier.copy(this.flightInforItemList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}

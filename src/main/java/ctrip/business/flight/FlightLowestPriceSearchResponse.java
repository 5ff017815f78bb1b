/*
 * Carries the reply to FlightLowestPriceSearchRequest under service code 10000301: a result code,
 * a message and a list of LowestPriceModel entries. clone swaps in a ListCopier copy of that list.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.model.LowestPriceModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of service 10000301: the lowest fare of each day that has flights, by day.
 */
public class FlightLowestPriceSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Starts empty, not null. Its length need not equal the requested days, since only days with
     * flights appear in it.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "LowestPriceModel")
    public ArrayList<LowestPriceModel> lowestPriceList = new ArrayList<LowestPriceModel>();

    public FlightLowestPriceSearchResponse() {
        realServiceCode = "10000301";
    }

    @Override
    public FlightLowestPriceSearchResponse clone() {
        FlightLowestPriceSearchResponse clone = (FlightLowestPriceSearchResponse) super.clone();
        // If the copy fails, the exception is logged and the clone is still returned, holding
        // whatever lowestPriceList super.clone gave it.
        try {
            clone.lowestPriceList = ListCopier.copy(this.lowestPriceList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}

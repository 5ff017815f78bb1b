package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 10002201: the order made (its id and the amount to pay, cents), its payment
 * request id and external number, the minutes left to pay it, and a reminder for the traveller.
 */
public class FlightOrderCreateResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public PriceType orderAmount = new PriceType();

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String guid = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String externalNo = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Int4)
    public int payExpired = 0;

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String reminder = "";

    public FlightOrderCreateResponse() {
        realServiceCode = "10002201";
    }

    @Override
    public FlightOrderCreateResponse clone() {
        return (FlightOrderCreateResponse) super.clone();
    }
}

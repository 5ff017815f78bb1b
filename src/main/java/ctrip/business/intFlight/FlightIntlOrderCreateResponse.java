package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.PriceType;

/**
 * Response of service 11000301: result 0 with the order made, its amount (cents) and what its payment needs: the payment request id, the order's external number and the minutes left to pay.
 */
public class FlightIntlOrderCreateResponse extends CtripBusinessBean implements Cloneable {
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

    public FlightIntlOrderCreateResponse() {
        realServiceCode = "11000301";
    }

    @Override
    public FlightIntlOrderCreateResponse clone() {
        return (FlightIntlOrderCreateResponse) super.clone();
    }
}

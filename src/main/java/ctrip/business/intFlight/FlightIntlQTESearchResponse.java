package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 11000501: result 0 with the check's serial number, the fare and taxes per adult confirmed now
 * (cents) and whether the policy's seats are sold out.
 */
public class FlightIntlQTESearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String qTESnNo = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public PriceType price = new PriceType();

    @SerializeField(index = 4, require = true, type = SerializeType.Int4)
    public PriceType tax = new PriceType();

    @SerializeField(index = 5, require = true, type = SerializeType.Boolean)
    public boolean isSeatSoldOut = false;

    public FlightIntlQTESearchResponse() {
        realServiceCode = "11000501";
    }

    @Override
    public FlightIntlQTESearchResponse clone() {
        return (FlightIntlQTESearchResponse) super.clone();
    }
}

package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.handle.PriceType;

/**
 * A fare of an international policy per adult (yuan): the ticket, the fuel charge, the taxes and the discount text.
 */
public class FlightPriceDetailInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public PriceType price = new PriceType();

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public PriceType fuelCharge = new PriceType();

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public PriceType tax = new PriceType();

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String discount = "";

    @Override
    public FlightPriceDetailInformationModel clone() {
        return (FlightPriceDetailInformationModel) super.clone();
    }
}

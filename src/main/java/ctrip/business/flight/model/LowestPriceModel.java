package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The lowest fare of a route on one day (date yyyyMMdd, price in yuan).
 */
public class LowestPriceModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String date = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String price = "";

    @Override
    public LowestPriceModel clone() {
        return (LowestPriceModel) super.clone();
    }
}

package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * How an international policy sells: tempBitMap bit 2 offers the temporary order, bit 1 allows it when the seats are sold out.
 */
public class FlightIntlSalePolicyInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int tempBitMap = 0;

    @Override
    public FlightIntlSalePolicyInformationModel clone() {
        return (FlightIntlSalePolicyInformationModel) super.clone();
    }
}

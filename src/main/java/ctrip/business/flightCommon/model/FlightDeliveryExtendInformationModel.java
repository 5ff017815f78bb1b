package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/** How a delivery is paid: the dispatch activity it comes with (EFlightDispatchActivityType) and the amount (cents). */
public class FlightDeliveryExtendInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int payType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int payAmount = 0;

    @Override
    public FlightDeliveryExtendInformationModel clone() {
        return (FlightDeliveryExtendInformationModel) super.clone();
    }
}

package ctrip.business.payment.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A gift card (type 1, 2) or the cash balance (3) of the member, with the amount this order may take from it.
 */
public class TravelTicketModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int ticketType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Boolean)
    public boolean available = false;

    @SerializeField(index = 2, require = true, type = SerializeType.Int20)
    public long amount = 0;

    public TravelTicketModel() {
    }

    @Override
    public TravelTicketModel clone() {
        return (TravelTicketModel) super.clone();
    }
}

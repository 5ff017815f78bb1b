/*
 * Returns a status code, a message and a list of TravelTicketModel entries, one per gift card or
 * the cash balance, each telling whether it is available and how much this order may take from it.
 */
package ctrip.business.payment;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import ctrip.business.payment.model.TravelTicketModel;

import java.util.ArrayList;

/**
 * Response of service 31000401: the gift cards and the cash balance.
 */
public class TicketInfoSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * serverType names the element type the list is sent as; the list starts empty rather than
     * null, so a fresh response can be iterated without a null check.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "TravelTicketModel")
    public ArrayList<TravelTicketModel> ticketList = new ArrayList<TravelTicketModel>();

    public TicketInfoSearchResponse() {
        realServiceCode = "31000401";
    }

    @Override
    public TicketInfoSearchResponse clone() {
        return (TicketInfoSearchResponse) super.clone();
    }
}

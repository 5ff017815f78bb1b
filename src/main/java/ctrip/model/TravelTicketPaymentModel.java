package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;
import ctrip.enumclass.TravelTicketTypeEnum;

/**
 * A gift card (or the cash balance) of the member and whether this order may use it.
 */
public class TravelTicketPaymentModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public TravelTicketTypeEnum ticketType = TravelTicketTypeEnum.X;
    public boolean isAvailab;
    public PriceType availabAmount = new PriceType();
}

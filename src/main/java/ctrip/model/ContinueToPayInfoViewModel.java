package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * An order paid in part before: the gift card amount already taken and what is left to pay.
 */
public class ContinueToPayInfoViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public PriceType ticketAmount = new PriceType();
    public PriceType thirdAmount = new PriceType();
}

package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;
import ctrip.enumclass.ChangedPriceTypeEnum;

/**
 * How much the fare of a leg (segment 1 or 2) moved, and which way, when checked again before payment.
 */
public class PataPriceViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public int segmentNo = 1;
    public PriceType changedPrice = new PriceType();
    public ChangedPriceTypeEnum changedPriceType = ChangedPriceTypeEnum.UP;
}

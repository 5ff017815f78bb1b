package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * The order being paid: its id and description, and its amount in the main currency (and, for a
 * foreign price, in the slave currency).
 */
public class PayOrderInfoViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public long orderID = 0;
    public String orderDesc = "";
    public String mainCurrency = "";
    public PriceType mainOrderAmount = new PriceType();
    public String slaveCurrency = "";
    public PriceType slaveOrderAmount = new PriceType();
    public String recallTypeForPay = "";
    public String externalNOForGroup = "";
}

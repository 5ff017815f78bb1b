package ctrip.business.payment.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/** The payment ways an order allows (flags of the pay types and their sub types) and those it refuses. */
public class PayRestrictEntityModel extends ViewModel {
    public int payTypeList = 0;
    public int subTypeList = 0;
    public ArrayList<BlackPaymentWayEntityModel> blackPaymentWayIDList = new ArrayList<BlackPaymentWayEntityModel>();
}

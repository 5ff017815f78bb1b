package ctrip.business.payment.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/** The payment ways an order allows (flags of the pay types and their sub types), those it only allows, the card number ranges it allows, and those it refuses. */
public class PayRestrictEntityModel extends ViewModel {
    public int payTypeList = 0;
    public int subTypeList = 0;
    public ArrayList<BlackPaymentWayEntityModel> blackPaymentWayIDList = new ArrayList<BlackPaymentWayEntityModel>();
    public ArrayList<WhitePaymentWayEntityModel> whitePaymentWayIDList = new ArrayList<WhitePaymentWayEntityModel>();
    public ArrayList<CardNumSegmentEntityModel> cardNumSegmentList = new ArrayList<CardNumSegmentEntityModel>();
}

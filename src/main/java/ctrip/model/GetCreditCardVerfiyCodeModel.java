package ctrip.model;

import ctrip.business.ViewModel;

/**
 * The card and phone number a card verify code is asked for.
 */
public class GetCreditCardVerfiyCodeModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public int cardInfoId = 0;
    public int cardTypeId = 0;
    public String cardNo = "";
    public String phoneNo = "";
}

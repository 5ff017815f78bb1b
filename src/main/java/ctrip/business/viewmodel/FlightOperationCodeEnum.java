package ctrip.business.viewmodel;

import ctrip.business.enumclass.IEnum;

/**
 * What a flight page does next after the server turns a booking step down (the code it answers):
 * go back to the first trip's list, retry after a toast, open the order, refresh the form, the pay
 * page or the order detail, or show the changed price.
 */
public enum FlightOperationCodeEnum implements IEnum {
    returnFirstTripAndRefresh(1),
    popToastAndRetry(2),
    goOrderDetail(3),
    returnOrderFillInAndRefresh(4),
    returnPaymentPageAndRefresh(5),
    returnOrderDetailAndRefresh(6),
    returnOrderDetailAndRefreshReturn(7),
    priceHasChanged(8);

    private final int value;

    FlightOperationCodeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

/**
 * The add-on packages sold with a flight ticket: air insurance, delay insurance, gift card,
 * 30-day insurance, travel coupon and ticket package.
 */
public enum FlightPackageTypeEnum implements IEnum {
    NULL(0),
    FLIGHT_PACKAGE_INSURANCE(1),
    FLIGHT_PACKAGE_DELAYINSURANCE(2),
    FLIGHT_PACKAGE_GIFTCARD(3),
    FLIGHT_PACKAGE_INSURANCE30(4),
    FLIGHT_PACKAGE_TRAVELCOUPON(5),
    FLIGHT_PACKAGE_TICKET(6);

    private final int value;

    FlightPackageTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

/**
 * How flight status is searched: by departure and arrival place, or by flight number.
 */
public enum FlightDynamicSearchTypeEnum implements IEnum {
    FORM_TAKEOFFLANDINGSITE(1),
    FORM_FLIGHTNO(2);

    private final int value;

    FlightDynamicSearchTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

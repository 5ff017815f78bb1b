package ctrip.sender.flight.common.enumclass;

import ctrip.business.enumclass.IEnum;

/**
 * The flight pages that show ads, as the ad service knows them.
 */
public enum FlightADPageTypeEnum implements IEnum {
    FLIGHT_DEFAULT(0),
    FLIGHT_INQUIRE_PAGE(1),
    FLIGHT_INLAND_RESULT(2),
    FLIGHT_INLAND_ORDER_DETAIL(3),
    FLIGHT_GLOBAL_RESULT(4),
    FLIGHT_GLOBAL_ORDER_DETAIL(5),
    FLIGHT_INLAND_DYNAMIC(6),
    FLIGHT_AIRPORT_GUIDE(7);

    private final int value;

    FlightADPageTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

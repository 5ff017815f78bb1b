package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

/**
 * How a flight list is sorted: by lowest fare, by departure time or by comfort, up or down.
 */
public enum FlightSortTypeEnum implements IEnum {
    FLIGHT_PRICE_UP(1),
    FLIGHT_PRICE_DOWN(2),
    FLIGHT_TIME_UP(3),
    FLIGHT_TIME_DOWN(4),
    FLIGHT_COMFORT_UP(5),
    FLIGHT_COMFORT_DOWN(6);

    private final int value;

    FlightSortTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

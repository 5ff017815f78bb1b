package ctrip.business.viewmodel;

import ctrip.business.enumclass.IEnum;

/**
 * What a flight city is looked up by in FlightDBUtils (the lookup type it passes): here the airport code (4).
 */
public enum FlightGetCityModelConditionEnum implements IEnum {
    FLIGHT_GETCITYMODEL_AIRPORTCODE(4);

    private final int value;

    FlightGetCityModelConditionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

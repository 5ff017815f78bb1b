package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

/**
 * Facilities of a hotel (bits of facilityBitMap).
 */
public enum HotelDetailFacilityEnum implements IEnum {
    WIFI(1), PARK(2);

    private int value;

    private HotelDetailFacilityEnum(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}

package ctrip.business.enumclass;

/**
 * Hotel payment: PP prepay, FG pay at the hotel.
 */
public enum HotelPayTypeEnum implements IEnum {
    PP(1),
    FG(2);

    private final int value;

    HotelPayTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package ctrip.business.enumclass;

/**
 * How a hotel amount is computed: a cash sum or a percentage.
 */
public enum HotelCalculatTypeEnum implements IEnum {
    Cash(1),
    Percent(2);

    private final int value;

    HotelCalculatTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

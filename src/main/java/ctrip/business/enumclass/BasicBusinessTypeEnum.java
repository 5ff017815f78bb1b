package ctrip.business.enumclass;

/**
 * Line of business.
 */
public enum BasicBusinessTypeEnum implements IEnum {
    HotelInland(1),
    HotelXH(2),
    HotelInternational(3),
    Group(4),
    Global(5);

    private final int value;

    BasicBusinessTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

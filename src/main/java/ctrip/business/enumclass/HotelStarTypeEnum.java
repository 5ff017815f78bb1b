package ctrip.business.enumclass;

/**
 * A hotel's star level; the value indexes the star name arrays (0 none, 1 to 5 stars).
 */
public enum HotelStarTypeEnum implements IEnum {
    NONE(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5);

    private final int value;

    HotelStarTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

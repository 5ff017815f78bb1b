/*
 * Hotel promotion code letters C, Y and D, sent as 1, 2 and 3 in that order.
 */
package ctrip.business.enumclass;

/**
 * Hotel promotion code letter.
 */
public enum HotelPromotionTypeEnum implements IEnum {
    C(1),
    Y(2),
    D(3);

    private final int value;

    HotelPromotionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

/**
 * Which way the fare of a booked flight moved when it was checked again before payment.
 */
public enum ChangedPriceTypeEnum implements IEnum {
    UP(1),
    DOWN(2);

    private final int value;

    ChangedPriceTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

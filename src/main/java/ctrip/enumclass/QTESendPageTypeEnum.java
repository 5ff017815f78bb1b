package ctrip.enumclass;

import ctrip.business.enumclass.IEnum;

/** The page an international price check is asked from: the booking form or a temporary order. */
public enum QTESendPageTypeEnum implements IEnum {
    ORDERPAGE(1),
    TEMPORDERPAGE(2);

    private final int value;

    QTESendPageTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

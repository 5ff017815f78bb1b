/*
 * Card category sent as a number: DC as 1, then the two credit kinds CCY and CCD as 2 and 3.
 */
package ctrip.business.enumclass;

/**
 * Card category: debit, credit (two kinds).
 */
public enum PaymentCardTypeCategoryEnum implements IEnum {
    DC(1),
    CCY(2),
    CCD(3);

    private final int value;

    PaymentCardTypeCategoryEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

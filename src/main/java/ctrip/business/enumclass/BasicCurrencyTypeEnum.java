package ctrip.business.enumclass;

/**
 * Currency of an amount: RMB or the local one.
 */
public enum BasicCurrencyTypeEnum implements IEnum {
    RMB(1),
    Local(2);

    private final int value;

    BasicCurrencyTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
